/*
 * Assigns ExamContinueView's two text fields from views found by id under a source view, and
 * clears them again on unbind.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamContinueView_ViewBinding implements Unbinder {
  private ExamContinueView target;

  public ExamContinueView_ViewBinding(ExamContinueView target) {
    // The one-argument form uses the target view itself as the root to search.
    this(target, target);
  }

  public ExamContinueView_ViewBinding(ExamContinueView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamContinueView target = this.target;
    // A second unbind fails fast; after the first, both fields are null, so the view's text fields
    // can no longer be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContinue = null;
  }
}
