/*
 * Fills the popup's two view fields from the source view and clears them on unbind. The popup's
 * setHint and getPopHeight dereference these fields, so they need the binding to be in place.
 */
package com.draremex.academy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class LiveTabRemindPop_ViewBinding implements Unbinder {
  private LiveTabRemindPop target;

  @UiThread
  public LiveTabRemindPop_ViewBinding(LiveTabRemindPop target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTabRemindPop target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rlBackground = null;
  }
}
