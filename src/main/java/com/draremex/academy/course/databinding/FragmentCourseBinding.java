/*
 * Declares typed fields for the views of the fragment_course layout, three of which are bindings
 * of included layouts. It also holds a protected reference to the CourseFragment, which subclasses
 * set through setCallBack. The inflate overloads create the layout with or without a parent, and
 * the bind overloads wrap a view already inflated from it. Overloads that omit a
 * DataBindingComponent pass the default one along. The constructor stores each view handed in by
 * the subclass and marks the three include bindings as contained in this one.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.course.R;
import com.draremex.academy.course.experiencelesson.RewardLessonInfoView;
import com.draremex.academy.course.ui.CourseFragment;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.StatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentCourseBinding extends ViewDataBinding {

  /**
   * Null until setCallBack runs; getCallBack returns whatever was last stored.
   */
  protected CourseFragment mCallBack;

  public final AppBarLayout appBar;

  public final CoordinatorLayout clyContainer;

  public final EmptyView emptyViewActiveAgreement;

  public final RewardLessonInfoView exClassTask;

  /**
   * These three fields are bindings for included layouts rather than views, and their own fields
   * reach the views inside each include.
   */
  public final IncludeCourseLessonLastWatchBinding include;

  public final DialogShowActiveAgreementBinding includeAgreement;

  public final DialogAuthBinding includeAuth;

  public final ImageView ivMore;

  public final ImageView ivRecommendEntry;

  public final RelativeLayout leftHeader;

  public final LinearLayout llAppBarContent;

  public final LinearLayout llSubjectContent;

  public final MagicIndicator magicIndicator;

  public final EmptyView noData;

  public final RelativeLayout rlAuth;

  public final RelativeLayout rlDialog;

  public final RelativeLayout rlTb;

  public final StatusView svStatus;

  public final TextView tvGoodsTitle;

  public final TextView tvSkuTitle;

  public final RelativeLayout viewBg;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final View viewLine;

  public final ViewPager viewPager;

  /**
   * Parameters are in alphabetical order of field names, and each argument is stored in the field
   * of the same name. localFieldCount gives how many observable fields the subclass tracks.
   */
  protected FragmentCourseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBar, CoordinatorLayout clyContainer,
      EmptyView emptyViewActiveAgreement, RewardLessonInfoView exClassTask,
      IncludeCourseLessonLastWatchBinding include, DialogShowActiveAgreementBinding includeAgreement,
      DialogAuthBinding includeAuth, ImageView ivMore, ImageView ivRecommendEntry,
      RelativeLayout leftHeader, LinearLayout llAppBarContent, LinearLayout llSubjectContent,
      MagicIndicator magicIndicator, EmptyView noData, RelativeLayout rlAuth,
      RelativeLayout rlDialog, RelativeLayout rlTb, StatusView svStatus, TextView tvGoodsTitle,
      TextView tvSkuTitle, RelativeLayout viewBg, View viewLine, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.clyContainer = clyContainer;
    this.emptyViewActiveAgreement = emptyViewActiveAgreement;
    this.exClassTask = exClassTask;
    this.include = include;
    // Each include is marked as contained right after it is stored, which links it to this outer
    // binding.
    setContainedBinding(this.include);
    this.includeAgreement = includeAgreement;
    setContainedBinding(this.includeAgreement);
    this.includeAuth = includeAuth;
    setContainedBinding(this.includeAuth);
    this.ivMore = ivMore;
    this.ivRecommendEntry = ivRecommendEntry;
    this.leftHeader = leftHeader;
    this.llAppBarContent = llAppBarContent;
    this.llSubjectContent = llSubjectContent;
    this.magicIndicator = magicIndicator;
    this.noData = noData;
    this.rlAuth = rlAuth;
    this.rlDialog = rlDialog;
    this.rlTb = rlTb;
    this.svStatus = svStatus;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvSkuTitle = tvSkuTitle;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which decides whether storing the fragment leads to any
   * rebinding.
   */
  public abstract void setCallBack(CourseFragment callBack);

  public CourseFragment getCallBack() {
    return mCallBack;
  }

  public static FragmentCourseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentCourseBinding)DataBindingUtil.<FragmentCourseBinding>inflate(inflater, R.layout.fragment_course, root, attachToRoot, bindingComponent);
  }

  public static FragmentCourseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Detached inflation: the root is not added to any parent, so the caller attaches it.
    return (FragmentCourseBinding)DataBindingUtil.<FragmentCourseBinding>inflate(inflater, R.layout.fragment_course, null, false, bindingComponent);
  }

  public static FragmentCourseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseBinding bind(View view, DataBindingComponent bindingComponent) {
    // Wraps an existing view from fragment_course, and the layout id selects this binding type.
    return (FragmentCourseBinding)bind(bindingComponent, view, R.layout.fragment_course);
  }
}
