/*
 * Base binding type for the layout_my layout. It stores final references to that layout's views
 * and to the ViewOnClick variable, while the concrete LayoutMyBindingImpl that
 * DataBinderMapperImpl constructs supplies the view instances and the body of setViewOnClick.
 * Callers obtain an instance through inflate or bind. Each overload without a DataBindingComponent
 * passes DataBindingUtil.getDefaultComponent(), and all of them go through DataBindingUtil with
 * R.layout.layout_my. The root view must therefore carry the layout_my tag that the mapper checks,
 * or creation fails.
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

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.MyFragment;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.StatusView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutMyBinding extends ViewDataBinding {
  public final FrameLayout flStudyReportDot;

  public final CircleImageView ivHeadImg;

  public final ImageView ivMsg;

  public final ImageView ivScan;

  public final ImageView ivSet;

  public final LinearLayout lvBar;

  public final LinearLayout lvCountDown;

  public final LinearLayout lvLoginDays;

  public final FrameLayout lvQuestion;

  public final LinearLayout lvTodayWatchHour;

  public final NestedScrollView nestedScrollView;

  public final TextView oneLevelDot;

  public final TextView otherLevelDot;

  public final RelativeLayout rlActivities;

  public final RelativeLayout rlTitleBar;

  public final RecyclerView rvActivityCenter;

  public final RecyclerView rvServiceTools;

  public final StatusView svStatus;

  public final TextView tvActivityTitle;

  public final TextView tvAutograph;

  public final TextView tvBarNick;

  public final TextView tvCountDown;

  public final TextView tvCountDownEnd;

  public final TextView tvCountDownStart;

  public final TextView tvCoupon;

  public final TextView tvLoginDays;

  public final TextView tvMaterialEntry;

  public final TextView tvMsgQuestionDot9;

  public final TextView tvMsgQuestionDot99;

  public final TextView tvMyAccount;

  public final TextView tvNick;

  public final TextView tvOffLine;

  public final TextView tvOrder;

  public final TextView tvOrderNum;

  public final TextView tvQuestion;

  public final TextView tvServiceTools;

  public final TextView tvSignIn;

  public final TextView tvStudyReport;

  public final TextView tvTodayDoneQuestionCount;

  public final TextView tvTodayWatchHour;

  public final TextView tvWallet;

  /**
   * Backs getViewOnClick; this class never assigns it, so it reads null unless subclass code sets
   * it.
   */
  protected MyFragment.ViewOnClick mViewOnClick;

  protected LayoutMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStudyReportDot, CircleImageView ivHeadImg, ImageView ivMsg, ImageView ivScan,
      ImageView ivSet, LinearLayout lvBar, LinearLayout lvCountDown, LinearLayout lvLoginDays,
      FrameLayout lvQuestion, LinearLayout lvTodayWatchHour, NestedScrollView nestedScrollView,
      TextView oneLevelDot, TextView otherLevelDot, RelativeLayout rlActivities,
      RelativeLayout rlTitleBar, RecyclerView rvActivityCenter, RecyclerView rvServiceTools,
      StatusView svStatus, TextView tvActivityTitle, TextView tvAutograph, TextView tvBarNick,
      TextView tvCountDown, TextView tvCountDownEnd, TextView tvCountDownStart, TextView tvCoupon,
      TextView tvLoginDays, TextView tvMaterialEntry, TextView tvMsgQuestionDot9,
      TextView tvMsgQuestionDot99, TextView tvMyAccount, TextView tvNick, TextView tvOffLine,
      TextView tvOrder, TextView tvOrderNum, TextView tvQuestion, TextView tvServiceTools,
      TextView tvSignIn, TextView tvStudyReport, TextView tvTodayDoneQuestionCount,
      TextView tvTodayWatchHour, TextView tvWallet) {
    // _localFieldCount is handed to ViewDataBinding unchanged; the view arguments are only stored,
    // so callers must pass them in exactly this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.flStudyReportDot = flStudyReportDot;
    this.ivHeadImg = ivHeadImg;
    this.ivMsg = ivMsg;
    this.ivScan = ivScan;
    this.ivSet = ivSet;
    this.lvBar = lvBar;
    this.lvCountDown = lvCountDown;
    this.lvLoginDays = lvLoginDays;
    this.lvQuestion = lvQuestion;
    this.lvTodayWatchHour = lvTodayWatchHour;
    this.nestedScrollView = nestedScrollView;
    this.oneLevelDot = oneLevelDot;
    this.otherLevelDot = otherLevelDot;
    this.rlActivities = rlActivities;
    this.rlTitleBar = rlTitleBar;
    this.rvActivityCenter = rvActivityCenter;
    this.rvServiceTools = rvServiceTools;
    this.svStatus = svStatus;
    this.tvActivityTitle = tvActivityTitle;
    this.tvAutograph = tvAutograph;
    this.tvBarNick = tvBarNick;
    this.tvCountDown = tvCountDown;
    this.tvCountDownEnd = tvCountDownEnd;
    this.tvCountDownStart = tvCountDownStart;
    this.tvCoupon = tvCoupon;
    this.tvLoginDays = tvLoginDays;
    this.tvMaterialEntry = tvMaterialEntry;
    this.tvMsgQuestionDot9 = tvMsgQuestionDot9;
    this.tvMsgQuestionDot99 = tvMsgQuestionDot99;
    this.tvMyAccount = tvMyAccount;
    this.tvNick = tvNick;
    this.tvOffLine = tvOffLine;
    this.tvOrder = tvOrder;
    this.tvOrderNum = tvOrderNum;
    this.tvQuestion = tvQuestion;
    this.tvServiceTools = tvServiceTools;
    this.tvSignIn = tvSignIn;
    this.tvStudyReport = tvStudyReport;
    this.tvTodayDoneQuestionCount = tvTodayDoneQuestionCount;
    this.tvTodayWatchHour = tvTodayWatchHour;
    this.tvWallet = tvWallet;
  }

  /**
   * Abstract, so how the new handler reaches the layout's bound expressions is decided by the
   * implementing subclass.
   */
  public abstract void setViewOnClick(MyFragment.ViewOnClick viewOnClick);

  public MyFragment.ViewOnClick getViewOnClick() {
    return mViewOnClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static LayoutMyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    // The cast holds because the mapper returns a LayoutMyBindingImpl for this layout id; a root
    // with the wrong tag throws IllegalArgumentException in the mapper before the cast.
    return (LayoutMyBinding) DataBindingUtil.inflate(inflater, com.draremex.academy.my.R.layout.layout_my, root, attachToRoot, component);
  }

  public static LayoutMyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
   * parameters and is not attached anywhere.
   */
  public static LayoutMyBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
    return (LayoutMyBinding) DataBindingUtil.inflate(inflater, com.draremex.academy.my.R.layout.layout_my, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating one; the view must be the layout_my
   * root with its tag.
   */
  public static LayoutMyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMyBinding bind(View view, DataBindingComponent component) {
    // ViewDataBinding.bind passes the layout id on to the data-binding mappers, reaching
    // DataBinderMapperImpl.getDataBinder, where a view without a tag throws RuntimeException.
    return (LayoutMyBinding)bind(component, view, com.draremex.academy.my.R.layout.layout_my);
  }
}
