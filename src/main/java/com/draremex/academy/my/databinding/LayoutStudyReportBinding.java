/*
 * Declares typed handles to every view of the study report layout that has an id, plus one
 * bindable variable: the click handler from StudyReportActivity. Callers get an instance through
 * the static inflate or bind methods, which pass R.layout.layout_study_report to DataBindingUtil
 * and cast the result. The concrete subclass fills the final view fields through the protected
 * constructor and implements setViewOnClick. The handler is the only state that changes after
 * construction; the view fields are fixed once the constructor returns.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.StudyReportActivity;
import com.draremex.academy.my.ui.views.BarPartView;
import com.draremex.academy.my.ui.views.CirCleProgressBar;
import com.draremex.academy.my.ui.views.RoundCornerProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract because setViewOnClick and the rebind logic live in the subclass; this type fixes the
 * public fields that activity code reads.
 */
public abstract class LayoutStudyReportBinding extends ViewDataBinding {

  @NonNull
  public final BarPartView bpvVoLive;

  @NonNull
  public final CirCleProgressBar ccpAccuracyRate;

  @NonNull
  public final CirCleProgressBar ccpExamNumber;

  @NonNull
  public final CirCleProgressBar ccpTime;

  @NonNull
  public final FrameLayout flStatusHint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final LinearLayout lvBar;

  @NonNull
  public final LinearLayout lvReportBase;

  @NonNull
  public final LinearLayout lvSubjectWatchTime;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RoundCornerProgressBar rpbLive;

  @NonNull
  public final RoundCornerProgressBar rpbVod;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvStatusHint;

  @NonNull
  public final TextView tvStudyAccuracyRate;

  @NonNull
  public final TextView tvStudyAccuracyRateDiff;

  @NonNull
  public final TextView tvStudyExamNumber;

  @NonNull
  public final TextView tvStudyExamNumberDiff;

  @NonNull
  public final TextView tvStudyPropose;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvStudyTime1;

  @NonNull
  public final TextView tvStudyTimeDiff;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoTime;

  /**
   * Holds the handler last passed to setViewOnClick and is null until then; the subclass reads it
   * on each binding pass to pick the click listener for the image views.
   */
  @Bindable
  protected StudyReportActivity.ViewOnClick mViewOnClick;

  /**
   * The subclass passes its cast bindings entries in exactly this parameter order, so swapping two
   * parameters of the same type, such as two TextViews, would still compile but point each field
   * at the wrong view; localFieldCount sizes the base class's table of observed fields.
   */
  protected LayoutStudyReportBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, BarPartView bpvVoLive, CirCleProgressBar ccpAccuracyRate,
      CirCleProgressBar ccpExamNumber, CirCleProgressBar ccpTime, FrameLayout flStatusHint,
      ImageView ivBack, ImageView ivHint, LinearLayout lvBar, LinearLayout lvReportBase,
      LinearLayout lvSubjectWatchTime, NestedScrollView nestedScrollView,
      RelativeLayout rlTitleBar, RoundCornerProgressBar rpbLive, RoundCornerProgressBar rpbVod,
      TextView tvLiveTime, TextView tvReportDate, TextView tvStatusHint,
      TextView tvStudyAccuracyRate, TextView tvStudyAccuracyRateDiff, TextView tvStudyExamNumber,
      TextView tvStudyExamNumberDiff, TextView tvStudyPropose, TextView tvStudyTime,
      TextView tvStudyTime1, TextView tvStudyTimeDiff, TextView tvTitle, TextView tvVoTime) {
    super(bindingComponent, root, localFieldCount);
    this.bpvVoLive = bpvVoLive;
    this.ccpAccuracyRate = ccpAccuracyRate;
    this.ccpExamNumber = ccpExamNumber;
    this.ccpTime = ccpTime;
    this.flStatusHint = flStatusHint;
    this.ivBack = ivBack;
    this.ivHint = ivHint;
    this.lvBar = lvBar;
    this.lvReportBase = lvReportBase;
    this.lvSubjectWatchTime = lvSubjectWatchTime;
    this.nestedScrollView = nestedScrollView;
    this.rlTitleBar = rlTitleBar;
    this.rpbLive = rpbLive;
    this.rpbVod = rpbVod;
    this.tvLiveTime = tvLiveTime;
    this.tvReportDate = tvReportDate;
    this.tvStatusHint = tvStatusHint;
    this.tvStudyAccuracyRate = tvStudyAccuracyRate;
    this.tvStudyAccuracyRateDiff = tvStudyAccuracyRateDiff;
    this.tvStudyExamNumber = tvStudyExamNumber;
    this.tvStudyExamNumberDiff = tvStudyExamNumberDiff;
    this.tvStudyPropose = tvStudyPropose;
    this.tvStudyTime = tvStudyTime;
    this.tvStudyTime1 = tvStudyTime1;
    this.tvStudyTimeDiff = tvStudyTimeDiff;
    this.tvTitle = tvTitle;
    this.tvVoTime = tvVoTime;
  }

  /**
   * Implementations store the handler and schedule a rebind, so the new handler reaches the views
   * on the next binding pass, not during this call.
   */
  public abstract void setViewOnClick(@Nullable StudyReportActivity.ViewOnClick viewOnClick);

  @Nullable
  public StudyReportActivity.ViewOnClick getViewOnClick() {
    // Returns the stored handler as is, possibly null, without starting a binding pass.
    return mViewOnClick;
  }

  @NonNull
  public static LayoutStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
    // The cast holds only because this layout resource is bound by this type; with attachToRoot
    // true, the inflated tree is added to root at once.
    return (LayoutStudyReportBinding) DataBindingUtil.inflate(inflater, R.layout.layout_study_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root's layout attributes from the XML
    // are not applied until the caller adds the view to a parent.
    return (LayoutStudyReportBinding) DataBindingUtil.inflate(inflater, R.layout.layout_study_report, null, false, component);
  }

  public static LayoutStudyReportBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; it must be the root of a layout_study_report tree for
    // the cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStudyReportBinding bind(@NonNull View view,
      @NonNull DataBindingComponent component) {
    return (LayoutStudyReportBinding)bind(component, view, R.layout.layout_study_report);
  }
}
