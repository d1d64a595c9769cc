/*
 * Keeps a month pager and a week pager on the same selected date, shows one of them at a time, and
 * switches between them on request. The expected call order is: construct, then initAttrs to read
 * the default view and row height, then setBindView to attach both views and the internal
 * listeners, then initDate to load the selection from SharedSession. The selected year, month and
 * day fields are the shared state. A tap in either pager updates them and moves the other pager by
 * the month or week distance from the old selection. An outer OnCalendarClickListener hears every
 * tap and page change, plus a LEFT, RIGHT or CENTER code for the pager's position, and an
 * OnCalendarOpenListener hears each open/close switch.
 */
package com.draremex.academy.clockin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.calendar.CalendarState;
import com.draremex.academy.clockin.calendar.CalendarUtils;
import com.draremex.academy.clockin.calendar.OnCalendarClickListener;
import com.draremex.academy.clockin.calendar.OnCalendarOpenListener;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.clockin.calendar.month.MonthCalendarView;
import com.draremex.academy.clockin.calendar.month.MonthView;
import com.draremex.academy.clockin.calendar.week.WeekCalendarView;
import com.draremex.academy.clockin.calendar.week.WeekView;
import com.draremex.academy.utils.Ln;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 视图主辅助类，包含该视图的业务方法或逻辑
 */

public class MyClockInHelper{

    private Context context;

    /**
     * 当前日历状态， 月视图或者是周视图
     */
    private CalendarState mState;
    /**
     * 页面默认状态
     */
    private int mDefaultView;

    private final int ROW_COUNT = 4;
    private final int MAX_ROW_COUNT = 6;

    /**
     * Values of the CalendarLayout default_view attribute: 0 shows the month pager first and 1 the
     * week pager; initAttrs falls back to 1 when the attribute is absent.
     */
    private final int DEFAULT_MONTH = 0;
    private final int DEFAULT_WEEK = 1;

    /**
     * Set only by setBindView; updateUI, initData and the listeners use them without a null check,
     * so setBindView must run first.
     */
    private MonthCalendarView mMonthCalendarView;
    private WeekCalendarView mWeekCalendarView;

    private LinearLayout mLayoutContent;

    /**
     * 当前选中年
     */
    private int mCurrentSelectYear;
    /**
     * 当前选中月
     */
    private int mCurrentSelectMonth;
    /**
     * 当前选中日
     */
    private int mCurrentSelectDay;

    /**
     * Outer listener; each internal month and week callback forwards to it before acting, and
     * initData moves the month pager only when it is set.
     */
    private OnCalendarClickListener mOnCalendarClickListener;

    private OnCalendarOpenListener mOnCalendarOpenListener;

    /**
     * month calendar row size height (in pixel)
     * 行高
     */
    private int mRowSize;

    /**
     * 月历偏移量
     */
    private static final int CHANGE_MONTH_CENTER = 0;
    /**
     * Direction codes sent to the outer onPageChange(boolean, int): LEFT when the pager is on page
     * 0, RIGHT on its last page, CENTER in between.
     */
    private static final int CHANGE_MONTH_LEFT = -1;
    private static final int CHANGE_MONTH_RIGHT = 1;

    /**
     * 本月第一周索引
     */
    private int mCurMonthFirstWeekIndex;
    /**
     * 本月最后一周索引
     */
    private int mCurMonthLatestWeekIndex;

    /**
     * Only stores the context; initAttrs and setBindView must follow before the helper is usable.
     */
    public MyClockInHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads default_view (falling back to week) and the week-calendar row height in pixels. The
     * TypedArray is recycled here, so the caller must not read it afterwards. State always starts
     * as CLOSE; bindingMonthAndWeekCalendar later sets OPEN if the default is month.
     */
    public void initAttrs(TypedArray typedArray){
        mDefaultView = typedArray.getInt(R.styleable.CalendarLayout_default_view, DEFAULT_WEEK);
        typedArray.recycle();

        // 初始化为默认显示为周历
        mState = CalendarState.CLOSE;

        // 获取行高
        mRowSize = context.getResources().getDimensionPixelSize(R.dimen.week_calendar_height);
        Ln.e("initAttrs mRowSize = " + mRowSize);

    }

    /**
     * Copies the selected date from SharedSession into the selection fields. It then expresses the
     * selected month's first and last days as week offsets from the week that holds the start
     * calendar's day.
     */
    public void initDate(){
        SharedSession instance = SharedSession.getInstance();
        ClockInCalendarBean selectCalendar = instance.getSelectCalendar();
        int year = selectCalendar.getYear();
        int month = selectCalendar.getMonth();
        int dayA = selectCalendar.getDayA();
        resetCurrentSelectDate(year, month, dayA);
        ClockInCalendarBean startCalendar = instance.getStartCalendar();
        DateTime startDate = new DateTime(startCalendar.getDay());
        int calStartWeek = startDate.getWeekOfWeekyear();
        Ln.e("initDate calStartWeek = " + calStartWeek);


        ClockInCalendarBean firstDay = new ClockInCalendarBean(year, month, 1);
        // This is a week-of-weekyear difference. Example: with the start day in week 10 and the
        // 1st of the month in week 14, the first index is 4; a last day in week 18 gives a latest
        // index of 8.
        mCurMonthFirstWeekIndex = new DateTime(firstDay.getTime(false)).getWeekOfWeekyear() - calStartWeek;
        int monthDays = CalendarUtils.getMonthDays(year, month);
        ClockInCalendarBean monthLastDay = new ClockInCalendarBean(year, month, monthDays);
        mCurMonthLatestWeekIndex = new DateTime(monthLastDay.getTime(false)).getWeekOfWeekyear() - calStartWeek;
        Ln.e("initDate mCurMonthFirstWeekIndex = " + mCurMonthFirstWeekIndex + " mCurMonthLatestWeekIndex = " + mCurMonthLatestWeekIndex);
    }

    /**
     * Moves the month pager to argsOne (year) and argsTwo (month), measured as a month distance
     * from the current selection, and reports the move to the outer listener.
     */
    public void initData(boolean noArgs, boolean isSingleton, int argsOne,int argsTwo,int argsThree){
        Ln.e("initData year = " + argsOne + " month = " + argsTwo + " day = " + argsThree);
        int monthDis;
        monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, argsOne, argsTwo);
        // Example: with the pager on item 5 and a target two months before the selection, monthDis
        // is -2 and position is 3.
        int position = mMonthCalendarView.getCurrentItem() + monthDis;

        Ln.e("initData monthDis = " + monthDis + " position = " + position);

        /**
         * 这里需要手动更新点击
         */
        if (mOnCalendarClickListener != null) {
            //这里处理边界
            int count = mMonthCalendarView.getAdapter().getCount();
            // Strictly inside the pages, the real distance is reported with true. On page 0 or the
            // last page, the LEFT or RIGHT code is sent with false, and the pager still moves
            // there.
            if (position > 0 && position < count - 1) {
                mOnCalendarClickListener.onPageChange(true, monthDis);
            } else {
                if (position == 0) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
                } else if (position == count - 1) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
                }

                //超出边界立刻返回
                if (position < 0 || position > count - 1) {
                    // A position outside 0..count-1 is not a pager index, so the pager is left
                    // where it is.
                    return;
                }
            }
            // Reached only when an outer listener is set; without one, initData reports nothing
            // and does not move the pager. The selection fields are not changed here.
            mMonthCalendarView.setCurrentItem(position);
        }
    }

    /**
     * Must follow initAttrs, because the binding reads mDefaultView to choose which view starts
     * visible.
     */
    public void setBindView(MonthCalendarView monthCalendarView, WeekCalendarView weekCalendarView, LinearLayout layoutContent) {
        this.mMonthCalendarView = monthCalendarView;
        this.mWeekCalendarView = weekCalendarView;
        this.mLayoutContent = layoutContent;
        bindingMonthAndWeekCalendar();
    }

    /**
     * Toggles only when the requested state differs, so repeated calls with the same value neither
     * flip visibility nor notify the open listener.
     */
    public void setCalendarOpen(boolean isOpen) {
        if ((mState == CalendarState.OPEN) != isOpen) {
            changeState();
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        mOnCalendarClickListener = onCalendarClickListener;
    }

    public void setOnCalendarOpenListener(OnCalendarOpenListener onCalendarOpenListener) {
        mOnCalendarOpenListener = onCalendarOpenListener;
    }

    public int getCurrentSelectYear() {
        return mCurrentSelectYear;
    }

    public int getCurrentSelectMonth() {
        return mCurrentSelectMonth;
    }

    public int getCurrentSelectDay() {
        return mCurrentSelectDay;
    }

    /**
     * 设置月视图和周视图标志
     */
    public void setMonthFlagDatas(List<ClockInCalendarBean> disDates){
        // Both views receive the same flag list; updateUI then refreshes both adapters so the
        // flags are drawn.
        if (mMonthCalendarView != null){
            mMonthCalendarView.setMonthFlagDatas(disDates);
        }
        if (mWeekCalendarView != null){
            mWeekCalendarView.setMonthFlagDatas(disDates);
        }
        updateUI();
    }

    /**
     * Assumes both views are bound; setMonthFlagDatas also calls it at its end.
     */
    public void updateUI(){
        mMonthCalendarView.refreshMonthAdapter();
        mWeekCalendarView.refreshWeekAdapter();
    }

    /**
     * 绑定月视图和周视图
     */
    private void bindingMonthAndWeekCalendar(){
        // Installs the internal listeners that keep the two pagers in step; the tap handlers below
        // detach and reattach these same instances.
        mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);
        mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);
        // Each setVisibility is paired with a VdsAgent.onSetViewVisibility call for the same
        // value. A mDefaultView other than 0 or 1 leaves visibility as laid out and mState as
        // CLOSE from initAttrs.
        if (mDefaultView == DEFAULT_MONTH){
            mMonthCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.GONE);
            mState = CalendarState.OPEN;
        }else if (mDefaultView == DEFAULT_WEEK){
            mMonthCalendarView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.GONE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.VISIBLE);
            mState = CalendarState.CLOSE;

        }
    }

    /**
     * 月视图点击回调监听器
     */
    private OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        // Handles a date tapped in the month pager. It forwards to the outer listener first, then
        // mirrors the tap into the week pager unless the date is flagged and not clickable.
        @Override
        public void onClickDate(boolean flag, boolean isCanClick, boolean isToday, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(flag, isCanClick, isToday, year, month, day);
            }
            // flag true with isCanClick false stops after forwarding, so neither the selection nor
            // the week pager changes.
            if (flag && !isCanClick) return;
            // The week listener is detached while the week pager is moved, so any callback the
            // pager raises during the move does not reach mWeekCalendarClickListener; it is
            // reattached at the end.
            mWeekCalendarView.setOnCalendarClickListener(null);
            // The distance is measured from the old selection, so it must be computed before
            // resetCurrentSelectDate overwrites it; if it is 2 and the week pager is on item 7,
            // the target is 9.
            int weeksAgo = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            //0周为现在
            resetCurrentSelectDate(year, month, day);
            int position = mWeekCalendarView.getCurrentItem() + weeksAgo;

            // A tap in the same week skips the jump; setCurrentItem(..., false) switches without
            // the page animation.
            if (weeksAgo != 0) {
                mWeekCalendarView.setCurrentItem(position, false);
            }
            // Marks the new selection on the week page at position, and has the adapter build that
            // page if the pager has no current page.
            resetWeekView(flag, position);
            mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);
        }

        @Override
        public void onPageChange(int year, int month, int currentYear, int currentMonth) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(year, month, currentYear, currentMonth);
                // The first argument, year, is compared with page indices: 0 sends LEFT, the
                // adapter's last index sends RIGHT, and anything else sends CENTER with true.
                if (year == 0) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
                } else if (year == mMonthCalendarView.getAdapter().getCount() - 1) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
                } else {
                    mOnCalendarClickListener.onPageChange(true, CHANGE_MONTH_CENTER);
                }
            }
        }

        @Override
        public void onPageChange(boolean flag, int year) {

        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null){
                mOnCalendarClickListener.onClickOut(year,month,day);
            }
        }
    };

    /**
     * 周视图滑动回调监听器
     */
    private OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {
        // Mirrors the month handler for the week pager. A tapped date moves the month pager by the
        // month distance from the old selection, with the month listener detached meanwhile.
        @Override
        public void onClickDate(boolean flag, boolean isCanClick, boolean isToday, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(flag, isCanClick, isToday, year, month, day);
            }
            if (flag && !isCanClick) return;

            mMonthCalendarView.setOnCalendarClickListener(null);
            // Computed before the selection is overwritten; a tap inside the selected month gives
            // 0 and the month pager stays put.
            int monthsAgo = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            resetCurrentSelectDate(year, month, day);
            if (monthsAgo != 0) {
                int position = mMonthCalendarView.getCurrentItem() + monthsAgo;
                mMonthCalendarView.setCurrentItem(position, false);
            }

            // Unlike the week side, resetMonthView only marks an existing current page and does
            // nothing if there is none.
            resetMonthView(flag);
            mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);
        }

        @Override
        public void onPageChange(int year, int month, int currentYear, int currentMonth) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(year, month, currentYear, currentMonth);
                // Same page classification as for the month pager, but using the week adapter's
                // count.
                if (year == 0) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
                } else if (year == mWeekCalendarView.getAdapter().getCount() - 1) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
                } else {
                    mOnCalendarClickListener.onPageChange(true, CHANGE_MONTH_CENTER);
                }
            }

        }

        @Override
        public void onPageChange(boolean flag, int year) {

        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null){
                mOnCalendarClickListener.onClickOut(year,month,day);
            }
        }
    };

    /**
     * 重置当前点击日期
     */
    private void resetCurrentSelectDate(int year, int month, int day) {
        // Together with the range clamping in checkWeekCalendar, this is the only place the
        // selection fields are written.
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
    }

    /**
     * 重置月视图
     */
    private void resetMonthView(boolean fromClick){
        // Pushes the selection into the visible month page and redraws it.
        MonthView monthView = mMonthCalendarView.getCurrentMonthView();
        if (monthView == null) {
            return;
        }
        monthView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth,mCurrentSelectDay);
        monthView.invalidate();
    }

    /**
     * 重置周视图
     */
    private void resetWeekView(boolean fromClick, int position){
        // Without a bound week pager or adapter, nothing is marked or moved.
        if (mWeekCalendarView == null || mWeekCalendarView.getWeekAdapter() == null) {
            return;
        }
        WeekView weekView = mWeekCalendarView.getCurrentWeekView();
        if (weekView != null) {
            weekView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekView.invalidate();
        } else {
            // With no current page, the adapter builds the page for position; it is marked, and
            // the pager then moves there with the default animation.
            weekView = mWeekCalendarView.getWeekAdapter().instanceWeekView(position);
            if (weekView == null) return;
            weekView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekView.invalidate();

            mWeekCalendarView.setCurrentItem(position);
        }
    }

    /**
     * 检查周视图
     */
    private void checkWeekCalendar(){
        // Runs after every open/close switch to move the week pager onto the week that holds the
        // selected date. It steps one week at a time from the current page's start and end dates.
        WeekView weekView = mWeekCalendarView.getCurrentWeekView();
        if (weekView == null) return;

        DateTime startDate = weekView.getStartDate();
        DateTime endDate = weekView.getEndDate();

        int week = 0;
        Ln.e("checkWeekCalendar mCurrentSelectYear = " + mCurrentSelectYear + " mCurrentSelectMonth = " + mCurrentSelectMonth + " mCurrentSelectDay " + mCurrentSelectDay);
        // 日期越界时回退为1
        if (mCurrentSelectDay <= 0 || mCurrentSelectDay > 31){
            mCurrentSelectDay = 1;
        }
        // Out-of-range values are rewritten to 1 in the selection fields themselves, so the stored
        // selection changes as well.
        if (mCurrentSelectMonth <= 0 || mCurrentSelectMonth > 12){
            mCurrentSelectMonth = 1;
        }
        // If the DateTime constructor rejects the date (for example day 31 in a 30-day month), the
        // exception is swallowed, week stays 0 and the pager does not move.
        try {
            // 23:59:59 of the selected day is compared with the page start, so a selection on the
            // start day itself counts as inside the page.
            DateTime now = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 23,59,59);
            // Example with a page starting at midnight on the 10th and the selection on the 2nd:
            // the 2nd's end of day is before the 10th (week -1, start moves to the 3rd) and before
            // the 3rd (week -2), and then the loop stops.
            while (now.getMillis() < startDate.getMillis()) {
                week--;
                startDate = startDate.plusDays(-7);//往前一周
            }
            now = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 0,0,0);
            // The forward search runs only when the backward one found nothing, comparing midnight
            // of the selected day with the page end. Example: page ending on the 16th and
            // selection on the 25th gives week 1 (end 23rd), then week 2 (end 30th), then it
            // stops.
            if (week == 0) {
                while (now.getMillis() > endDate.getMillis()) {
                    week++;
                    endDate = endDate.plusDays(7);
                }
            }
        } catch (Exception e) {

        }
        if (week!= 0) {
            int position = mWeekCalendarView.getCurrentItem() + week;
            Ln.e("checkWeekCalendar getCurrentItem = " + mWeekCalendarView.getCurrentItem());
            Ln.e("checkWeekCalendar week = " + week);
            Ln.e("checkWeekCalendar position = " + position);
            // The week-view list is indexed by pager position; a null entry means that page has
            // not been built, so the adapter instantiates it before it is marked.
            WeekView w = mWeekCalendarView.getWeekViews().get(position);
            if(null != w){
                w.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                w.invalidate();
            }else{
                WeekView instancedByPosition = mWeekCalendarView.getWeekAdapter().instanceWeekView(position);
                instancedByPosition.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                instancedByPosition.invalidate();
            }
            // Jumps without animation once the target page shows the selection.
            mWeekCalendarView.setCurrentItem(position, false);
        }

    }

    /**
     * 变更状态
     */
    private void changeState(){
        // OPEN switches to the week pager and any other state to the month pager; each visibility
        // change is mirrored to VdsAgent.
        if (mState == CalendarState.OPEN) {
            mState = CalendarState.CLOSE;
            mMonthCalendarView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.GONE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.VISIBLE);

        } else {
            mState = CalendarState.OPEN;
            mMonthCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.GONE);
        }
        // Realigns the week pager before listeners hear of the switch, so the week shown on
        // collapse holds the selection.
        checkWeekCalendar();
        // Reports true when the month pager is now the one shown.
        if (mOnCalendarOpenListener != null) {
            mOnCalendarOpenListener.onCalendarOpen(mState == CalendarState.OPEN);
        }
    }
}
