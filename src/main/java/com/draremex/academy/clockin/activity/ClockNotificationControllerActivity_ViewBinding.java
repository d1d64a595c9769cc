/*
 * ButterKnife binding for ClockNotificationControllerActivity that fills its five view fields from
 * a view tree and nulls them again on unbind. It attaches no listeners, because the activity sets
 * its own in onCreate.
 */
package com.draremex.academy.clockin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.Header;

public class ClockNotificationControllerActivity_ViewBinding implements Unbinder {
  private ClockNotificationControllerActivity target;

  public ClockNotificationControllerActivity_ViewBinding(ClockNotificationControllerActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClockNotificationControllerActivity_ViewBinding(ClockNotificationControllerActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has a different type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.cbNotify = Utils.findRequiredViewAsType(source, R.id.cb_notify, "field 'cbNotify'", CheckBox.class);
    target.tvTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_time_set, "field 'tvTimeSet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTimeSet = Utils.findRequiredViewAsType(source, R.id.ll_time_set, "field 'llTimeSet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockNotificationControllerActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.cbNotify = null;
    target.tvTimeSet = null;
    target.tvTime = null;
    target.llTimeSet = null;
  }
}
