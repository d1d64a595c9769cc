package com.draremex.academy.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.discover.TimerView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Finds the five views of a LiveAdapter.LiveHolder in its item view and stores each in the holder,
 * checked against the expected type; unbind clears them. These lookups run when the LiveHolder
 * constructor calls ButterKnife.bind(this, itemView).
 */
public class LiveAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveAdapter.LiveHolder target;

  @UiThread
  public LiveAdapter$LiveHolder_ViewBinding(LiveAdapter.LiveHolder target, View source) {
    this.target = target;

    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    // Must be set before the holder constructor goes on, because it next attaches a click listener
    // to this timer's ll_enter_living.
    target.hx_timer_view = Utils.findRequiredViewAsType(source, R.id.hx_timer_view, "field 'hx_timer_view'", TimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.LiveHolder target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveName = null;
    target.tvLiveTime = null;
    target.tvTeacherName = null;
    target.ivTeacherAvatar = null;
    target.hx_timer_view = null;
  }
}
