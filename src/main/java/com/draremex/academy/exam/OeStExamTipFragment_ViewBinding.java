/*
 * Fills, and later clears, the two text view fields of OeStExamTipFragment from a given root view;
 * unbind nulls both fields and throws if called a second time.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class OeStExamTipFragment_ViewBinding implements Unbinder {
  private OeStExamTipFragment target;

  public OeStExamTipFragment_ViewBinding(OeStExamTipFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under source or is not a TextView.
    target.mQuestionType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mQuestionType'", TextView.class);
    target.mTypeDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mTypeDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OeStExamTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionType = null;
    target.mTypeDesc = null;
  }
}
