/*
 * Exposes the nineteen views of the item_calendar_live layout as final fields and holds the
 * VideoLiveListData item they display. Static inflate and bind methods create the concrete binding
 * through DataBindingUtil, using its default component when none is given. The subclass passes the
 * located views to the protected constructor and implements setData, which stores the item in
 * mData and schedules the views to refresh. getData returns whatever was last stored, which is
 * null until setData runs.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.base.entity.VideoLiveListData;
import com.draremex.academy.course.R;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.CircleProgressView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCalendarLiveBinding extends ViewDataBinding {
  public final CircleProgressView circleProgress;

  public final TextView endTimeTv;

  public final ImageView ivLiving;

  public final LinearLayout labelLinear;

  public final FrameLayout layoutProgress;

  public final LinearLayout liveItemLinear;

  public final TextView liveLabelTv;

  public final TextView startTimeTv;

  public final CircleImageView teacherIconIv;

  public final TextView todayNoDataTv;

  public final TextView tvAppointmentCourse;

  public final TextView tvHuDong;

  public final TextView tvLiveDetails;

  public final TextView tvLiveName;

  public final TextView tvLiving;

  public final TextView tvStatus;

  public final TextView tvSubject;

  public final TextView tvTeacher;

  public final TextView txtProgress;

  /**
   * Only the subclass's setData writes this field. The views show a new value only after the next
   * binding pass reads it.
   */
  protected VideoLiveListData mData;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass each
   * view in the matching position. Many share a type (thirteen TextViews, two LinearLayouts), so a
   * swapped argument would still compile and silently bind the wrong view.
   */
  protected ItemCalendarLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleProgressView circleProgress, TextView endTimeTv, ImageView ivLiving,
      LinearLayout labelLinear, FrameLayout layoutProgress, LinearLayout liveItemLinear,
      TextView liveLabelTv, TextView startTimeTv, CircleImageView teacherIconIv,
      TextView todayNoDataTv, TextView tvAppointmentCourse, TextView tvHuDong,
      TextView tvLiveDetails, TextView tvLiveName, TextView tvLiving, TextView tvStatus,
      TextView tvSubject, TextView tvTeacher, TextView txtProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.endTimeTv = endTimeTv;
    this.ivLiving = ivLiving;
    this.labelLinear = labelLinear;
    this.layoutProgress = layoutProgress;
    this.liveItemLinear = liveItemLinear;
    this.liveLabelTv = liveLabelTv;
    this.startTimeTv = startTimeTv;
    this.teacherIconIv = teacherIconIv;
    this.todayNoDataTv = todayNoDataTv;
    this.tvAppointmentCourse = tvAppointmentCourse;
    this.tvHuDong = tvHuDong;
    this.tvLiveDetails = tvLiveDetails;
    this.tvLiveName = tvLiveName;
    this.tvLiving = tvLiving;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvTeacher = tvTeacher;
    this.txtProgress = txtProgress;
  }

  /**
   * The shown subclass stores the item, flags it dirty, notifies BR.data listeners and requests a
   * rebind. It does not update the views directly.
   */
  public abstract void setData(VideoLiveListData data);

  /**
   * Returns the last stored item, which may not be on screen yet while a rebind is pending.
   */
  public VideoLiveListData getData() {
    return mData;
  }

  public static ItemCalendarLiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new row is not added
    // to it.
    return (ItemCalendarLiveBinding) DataBindingUtil.inflate(inflater, R.layout.item_calendar_live, root, attachToRoot, component);
  }

  public static ItemCalendarLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveBinding inflate(LayoutInflater inflater,
      DataBindingComponent component) {
    // Without a parent the tree is built detached, so no parent layout parameters are applied.
    return (ItemCalendarLiveBinding) DataBindingUtil.inflate(inflater, R.layout.item_calendar_live, null, false, component);
  }

  public static ItemCalendarLiveBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalendarLiveBinding bind(View view, DataBindingComponent component) {
    // The view must be the root of an inflated item_calendar_live layout, because the cast relies
    // on that.
    return (ItemCalendarLiveBinding)bind(component, view, R.layout.item_calendar_live);
  }
}
