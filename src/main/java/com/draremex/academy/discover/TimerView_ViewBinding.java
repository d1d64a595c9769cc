/*
 * Looks up the countdown text views, the countdown container and the enter-live panel inside a
 * TimerView, assigns them to its fields, and nulls them all on unbind. The one-argument
 * constructor searches the view itself, as TimerView's own bind(this, this) does. The two
 * containers are bound as plain View, and the five text fields must be TextView. ll_enter_living
 * comes from the id ll_living_enter. A missing id makes construction throw.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.ll_count_down = Utils.findRequiredView(source, R.id.ll_count_down, "field 'll_count_down'");
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_day_label = Utils.findRequiredViewAsType(source, R.id.tv_day_label, "field 'tv_day_label'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_sec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tv_sec'", TextView.class);
    target.ll_enter_living = Utils.findRequiredView(source, R.id.ll_living_enter, "field 'll_enter_living'");
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_count_down = null;
    target.tv_day = null;
    target.tv_day_label = null;
    target.tv_hour = null;
    target.tv_min = null;
    target.tv_sec = null;
    target.ll_enter_living = null;
  }
}
