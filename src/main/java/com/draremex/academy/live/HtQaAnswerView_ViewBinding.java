/*
 * Connects HtQaAnswerView's three text fields to the views found by id, and clears them again on
 * unbind.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class HtQaAnswerView_ViewBinding implements Unbinder {
  private HtQaAnswerView target;

  /**
   * Binding against the view itself looks the ids up in its own hierarchy.
   */
  public HtQaAnswerView_ViewBinding(HtQaAnswerView target) {
    this(target, target);
  }

  public HtQaAnswerView_ViewBinding(HtQaAnswerView target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails here, with the
    // quoted field name in the error.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    HtQaAnswerView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvAnswer = null;
  }
}
