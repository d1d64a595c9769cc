/*
 * Binds the fields of MyClockInActivity to the views in its layout and attaches click handling to
 * six of them. Every click listener is a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked, so that one method has to tell the six views apart. The clickable views
 * are also kept in fields of this binding, because unbind needs them to remove their listeners
 * after the activity's own fields have been nulled.
 */
package com.draremex.academy.clockin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.calendar.month.MonthCalendarView;
import com.draremex.academy.clockin.calendar.week.WeekCalendarView;
import com.draremex.academy.clockin.views.CalendarLayout;
import com.draremex.academy.clockin.views.ClockInButtonLayout;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.DrawableCenterTextView;
import com.draremex.academy.view.custom.CustomListView;

public class MyClockInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private MyClockInActivity target;

  /**
   * The six fields below keep the clickable views only so that unbind can detach their listeners;
   * two of them, example and share, have no matching field in the activity.
   */
  private View viewDcvCertificate;

  private View viewDcvExample;

  private View viewTxtPackUp;

  private View viewImvLeft;

  private View viewImvRight;

  private View viewDcvShare;

  public MyClockInActivity_ViewBinding(MyClockInActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyClockInActivity_ViewBinding(final MyClockInActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field where one
    // exists, stored here and given a listener.
    View view;
    target.lvBar = Utils.findRequiredView(source, R.id.lv_bar, "field 'lvBar'");
    target.iv_head_back = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'iv_head_back'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_time = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tv_title_time'", TextView.class);
    target.linear_certificate = Utils.findRequiredView(source, R.id.linear_certificate, "field 'linear_certificate'");
    // The error text names both the field and onViewClicked, because a missing view would break
    // both bindings.
    view = Utils.findRequiredView(source, R.id.dcv_certificate, "field 'dcv_certificate' and method 'onViewClicked'");
    // castView reports a wrong view type under this field name and does not look the view up
    // again.
    target.dcv_certificate = Utils.castView(view, R.id.dcv_certificate, "field 'dcv_certificate'", DrawableCenterTextView.class);
    viewDcvCertificate = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_people_number = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tv_people_number'", TextView.class);
    target.tv_task_describe = Utils.findRequiredViewAsType(source, R.id.tv_task_describe, "field 'tv_task_describe'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.tv_clockin_number = Utils.findRequiredViewAsType(source, R.id.tv_clockin_number, "field 'tv_clockin_number'", TextView.class);
    // The left and right arrows share onViewClicked with every other clickable view, so the
    // handler has to branch on the view passed to it.
    view = Utils.findRequiredView(source, R.id.imv_left, "field 'imvLeft' and method 'onViewClicked'");
    target.imvLeft = Utils.castView(view, R.id.imv_left, "field 'imvLeft'", ImageView.class);
    viewImvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtYearMonth = Utils.findRequiredViewAsType(source, R.id.txt_year_month, "field 'txtYearMonth'", BoldTextView.class);
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'imvRight' and method 'onViewClicked'");
    target.imvRight = Utils.castView(view, R.id.imv_right, "field 'imvRight'", ImageView.class);
    viewImvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar container and its month and week views are bound without click handling.
    target.clyContainer = Utils.findRequiredViewAsType(source, R.id.cly_container, "field 'clyContainer'", CalendarLayout.class);
    target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.month_calendar, "field 'monthCalendar'", MonthCalendarView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendarView.class);
    // The pack-up text is both a field and a click source, like the certificate button and the
    // arrows.
    view = Utils.findRequiredView(source, R.id.txt_pack_up, "field 'txtPackUp' and method 'onViewClicked'");
    target.txtPackUp = Utils.castView(view, R.id.txt_pack_up, "field 'txtPackUp'", TextView.class);
    viewTxtPackUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.mTodayDynamic = Utils.findRequiredViewAsType(source, R.id.today_dynamic, "field 'mTodayDynamic'", CustomListView.class);
    // fl_null_data, lv_status_container and mRootView are bound as plain Views, so no type check
    // runs for them.
    target.fl_null_data = Utils.findRequiredView(source, R.id.fl_null_data, "field 'fl_null_data'");
    target.lv_status_container = Utils.findRequiredView(source, R.id.lv_status_container, "field 'lv_status_container'");
    target.clv_status_list = Utils.findRequiredViewAsType(source, R.id.clv_status_list, "field 'clv_status_list'", CustomListView.class);
    target.tv_chance_number = Utils.findRequiredViewAsType(source, R.id.tv_chance_number, "field 'tv_chance_number'", TextView.class);
    target.mClockInButtonLayout = Utils.findRequiredViewAsType(source, R.id.mClockInButtonLayout, "field 'mClockInButtonLayout'", ClockInButtonLayout.class);
    target.mlottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mlottieAnimationView'", LottieAnimationView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rl_my_card_view_root, "field 'mRootView'");
    // Bound for clicks only; the activity has no field for this view, and it is reachable here
    // only through viewDcvExample.
    view = Utils.findRequiredView(source, R.id.dcv_example, "method 'onViewClicked'");
    viewDcvExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Handled the same way as dcv_example: click only, with no activity field.
    view = Utils.findRequiredView(source, R.id.dcv_share, "method 'onViewClicked'");
    viewDcvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyClockInActivity target = this.target;
    // A second unbind throws instead of failing later on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All activity fields are nulled first, so later access to them from the activity yields null
    // rather than old views.
    target.lvBar = null;
    target.iv_head_back = null;
    target.tv_head_title = null;
    target.nestedScrollView = null;
    target.tv_title = null;
    target.tv_title_time = null;
    target.linear_certificate = null;
    target.dcv_certificate = null;
    target.tv_people_number = null;
    target.tv_task_describe = null;
    target.layoutTitle = null;
    target.tv_clockin_number = null;
    target.imvLeft = null;
    target.txtYearMonth = null;
    target.imvRight = null;
    target.clyContainer = null;
    target.monthCalendar = null;
    target.weekCalendar = null;
    target.txtPackUp = null;
    target.layoutContent = null;
    target.mTodayDynamic = null;
    target.fl_null_data = null;
    target.lv_status_container = null;
    target.clv_status_list = null;
    target.tv_chance_number = null;
    target.mClockInButtonLayout = null;
    target.mlottieAnimationView = null;
    target.mRootView = null;

    // Listeners are removed through the views kept in this binding, which matters for dcv_example
    // and dcv_share because the activity never held a reference to them.
    viewDcvCertificate.setOnClickListener(null);
    viewDcvCertificate = null;
    viewImvLeft.setOnClickListener(null);
    viewImvLeft = null;
    viewImvRight.setOnClickListener(null);
    viewImvRight = null;
    viewTxtPackUp.setOnClickListener(null);
    viewTxtPackUp = null;
    viewDcvExample.setOnClickListener(null);
    viewDcvExample = null;
    viewDcvShare.setOnClickListener(null);
    viewDcvShare = null;
  }
}
