/*
 * Binds the six child views of an ExamCounterView by resource id and clears them again on unbind.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamCounterView_ViewBinding implements Unbinder {
  private ExamCounterView target;

  /**
   * Uses the view itself as the source to search.
   */
  public ExamCounterView_ViewBinding(ExamCounterView target) {
    this(target, target);
  }

  /**
   * Each lookup searches source for the id and casts to the field's type.
   * Utils.findRequiredViewAsType throws, naming the quoted field, when a view is missing or of
   * another type.
   */
  public ExamCounterView_ViewBinding(ExamCounterView target, View source) {
    this.target = target;

    target.ivUpCounter = Utils.findRequiredViewAsType(source, R.id.iv_up_counter, "field 'ivUpCounter'", ImageView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.timer, "field 'counter'", Chronometer.class);
    target.flUpCounter = Utils.findRequiredViewAsType(source, R.id.fl_up_counter, "field 'flUpCounter'", FrameLayout.class);
    target.ivDownCounter = Utils.findRequiredViewAsType(source, R.id.iv_down_counter, "field 'ivDownCounter'", ImageView.class);
    target.countDownTimer = Utils.findRequiredViewAsType(source, R.id.count_down_timer, "field 'countDownTimer'", CountDownTimerView.class);
    target.flDownCounter = Utils.findRequiredViewAsType(source, R.id.fl_down_counter, "field 'flDownCounter'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExamCounterView target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpCounter = null;
    target.counter = null;
    target.flUpCounter = null;
    target.ivDownCounter = null;
    target.countDownTimer = null;
    target.flDownCounter = null;
  }
}
