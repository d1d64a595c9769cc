/*
 * Typed handle for the study tips course card layout. It exposes twelve views: the stage header
 * row with its title, time and open label, a body section, a stage content frame with a status
 * icon row, and a course list. Instances come from inflating the layout or from wrapping an
 * existing view with bind. Every overload funnels into DataBindingUtil with either a given or the
 * default DataBindingComponent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentStudyTipsCourseBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once in the constructor, so they keep pointing at the same
   * views for the binding's life.
   */
  public final FrameLayout flStageContent;

  public final ImageView ivStageContentStatus;

  public final LinearLayout lvBody;

  public final LinearLayout lvHead;

  public final LinearLayout lvStage;

  public final LinearLayout lvStageContentStatus;

  public final RecyclerView rvCourse;

  public final TextView tvBody;

  public final TextView tvOpen;

  public final TextView tvStageContent;

  public final TextView tvStageTitle;

  public final TextView tvTime;

  /**
   * The subclass locates the twelve views and passes them in the order of these parameters.
   * localFieldCount is how many observed fields the base class tracks.
   */
  protected FragmentStudyTipsCourseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FrameLayout flStageContent, ImageView ivStageContentStatus,
      LinearLayout lvBody, LinearLayout lvHead, LinearLayout lvStage,
      LinearLayout lvStageContentStatus, RecyclerView rvCourse, TextView tvBody, TextView tvOpen,
      TextView tvStageContent, TextView tvStageTitle, TextView tvTime) {
    super(bindingComponent, root, localFieldCount);
    this.flStageContent = flStageContent;
    this.ivStageContentStatus = ivStageContentStatus;
    this.lvBody = lvBody;
    this.lvHead = lvHead;
    this.lvStage = lvStage;
    this.lvStageContentStatus = lvStageContentStatus;
    this.rvCourse = rvCourse;
    this.tvBody = tvBody;
    this.tvOpen = tvOpen;
    this.tvStageContent = tvStageContent;
    this.tvStageTitle = tvStageTitle;
    this.tvTime = tvTime;
  }

  public static FragmentStudyTipsCourseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsCourseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the inflated card is added to root or only takes its layout
    // parameters.
    return (FragmentStudyTipsCourseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_study_tips_course, root, attachToRoot, bindingComponent);
  }

  public static FragmentStudyTipsCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsCourseBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return (FragmentStudyTipsCourseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_study_tips_course, null, false, bindingComponent);
  }

  /**
   * Uses the default component. This is the path for a view that was already inflated, for example
   * by a list adapter.
   */
  public static FragmentStudyTipsCourseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStudyTipsCourseBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding class to build for this view.
    return (FragmentStudyTipsCourseBinding)bind(bindingComponent, view, R.layout.fragment_study_tips_course);
  }
}
