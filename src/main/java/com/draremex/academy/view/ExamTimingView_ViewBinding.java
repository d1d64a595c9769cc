/*
 * Assigns ExamTimingView's three @BindView fields from views found by id and sets them back to
 * null on unbind.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ExamTimingView_ViewBinding implements Unbinder {
  private ExamTimingView target;

  public ExamTimingView_ViewBinding(ExamTimingView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  public ExamTimingView_ViewBinding(ExamTimingView target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type.
    target.ivCounter = Utils.findRequiredViewAsType(source, R.id.iv_counter, "field 'ivCounter'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.flCounter = Utils.findRequiredViewAsType(source, R.id.fl_counter, "field 'flCounter'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamTimingView target = this.target;
    // The target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCounter = null;
    target.countTv = null;
    target.flCounter = null;
  }
}
