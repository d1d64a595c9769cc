/*
 * Binds the live tab fragment's views to its fields with ButterKnife's Utils helpers and sends
 * clicks from six controls (left, right, down, today, filter and pack up) to the fragment's single
 * onViewClicked handler. The constructor does every lookup and listener setup after the base
 * binding runs, and unbind undoes it all before handing off to the base binding last. Each
 * clickable view is also kept here so its listener can be detached later.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.calendar.layout.CalendarLayout;
import com.draremex.academy.view.calendar.month.MonthCalendarView;
import com.draremex.academy.view.calendar.week.WeekCalendarView;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveTabFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  /**
   * Held only until unbind runs; a null value afterwards marks this binding as already cleared.
   */
  private LiveTabFragment target;

  /**
   * The six clickable views are stored apart from the fragment's fields so unbind can still reach
   * them to remove their listeners.
   */
  private View imvLeftView;

  private View imvRightView;

  private View imvDownView;

  private View imvTodayView;

  private View imvFilterView;

  private View txtPackUpView;

  /**
   * Every lookup is required: the Utils find methods throw if the id is missing from source or the
   * view has the wrong type, and the quoted text names the field in that error.
   */
  public LiveTabFragment_ViewBinding(final LiveTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    View view;
    // A clickable view is found as a plain View first so the same reference can be cast into the
    // field, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.imv_left, "field 'imvLeft' and method 'onViewClicked'");
    target.imvLeft = Utils.castView(view, R.id.imv_left, "field 'imvLeft'", ImageView.class);
    imvLeftView = view;
    // DebouncingOnClickListener ignores a repeat click that comes before its reset is posted, then
    // calls doClick; all six controls share onViewClicked, so the handler must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtYearMonth = Utils.findRequiredViewAsType(source, R.id.txt_year_month, "field 'txtYearMonth'", BoldTextView.class);
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'imvRight' and method 'onViewClicked'");
    target.imvRight = Utils.castView(view, R.id.imv_right, "field 'imvRight'", ImageView.class);
    imvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_down, "field 'imvDown' and method 'onViewClicked'");
    target.imvDown = Utils.castView(view, R.id.imv_down, "field 'imvDown'", ImageView.class);
    imvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_today, "field 'imvToday' and method 'onViewClicked'");
    target.imvToday = Utils.castView(view, R.id.imv_today, "field 'imvToday'", ImageView.class);
    imvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_filter, "field 'imvFilter' and method 'onViewClicked'");
    target.imvFilter = Utils.castView(view, R.id.imv_filter, "field 'imvFilter'", ImageView.class);
    imvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.month_calendar, "field 'monthCalendar'", MonthCalendarView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendarView.class);
    view = Utils.findRequiredView(source, R.id.txt_pack_up, "field 'txtPackUp' and method 'onViewClicked'");
    target.txtPackUp = Utils.castView(view, R.id.txt_pack_up, "field 'txtPackUp'", TextView.class);
    txtPackUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutCalendar = Utils.findRequiredViewAsType(source, R.id.layout_calendar, "field 'layoutCalendar'", CalendarLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any work, so a second call reaches the
    // exception instead of clearing things twice.
    LiveTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.imvLeft = null;
    target.txtYearMonth = null;
    target.imvRight = null;
    target.imvDown = null;
    target.imvToday = null;
    target.imvFilter = null;
    target.monthCalendar = null;
    target.weekCalendar = null;
    target.txtPackUp = null;
    target.txtDate = null;
    target.recyclerView = null;
    target.layoutContent = null;
    target.layoutCalendar = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, which
    // the views would otherwise keep reachable.
    imvLeftView.setOnClickListener(null);
    imvLeftView = null;
    imvRightView.setOnClickListener(null);
    imvRightView = null;
    imvDownView.setOnClickListener(null);
    imvDownView = null;
    imvTodayView.setOnClickListener(null);
    imvTodayView = null;
    imvFilterView.setOnClickListener(null);
    imvFilterView = null;
    txtPackUpView.setOnClickListener(null);
    txtPackUpView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
