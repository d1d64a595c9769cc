/*
 * Keeps a month pager and a week pager on the same selected date, and switches between them as an
 * open (month) or closed (week) state. Setup runs in order: the constructor stores the context,
 * initAttrs reads the layout attributes and row height, initDate loads the selected date from
 * CalendarSharedSession, and setBindView attaches both pagers, installs the internal listeners and
 * places the views for the default state. A date click in one pager goes to the outside listener,
 * if one is set, and is then mirrored into the other pager by moving it by the week or month
 * distance. The selected year, month and day fields are the shared state that every distance is
 * measured from.
 */
package com.draremex.academy.course.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.course.R;
import com.draremex.academy.course.calendar.month.MonthCalendarView;
import com.draremex.academy.course.calendar.month.MonthView;
import com.draremex.academy.course.calendar.week.WeekCalendarView;
import com.draremex.academy.course.calendar.week.WeekView;
import com.draremex.academy.utils.Ln;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 日历帮助类
 */
public class CalendarHelper {
    private final int ROW_COUNT = 5;
    private final int MAX_ROW_COUNT = 6;

    /**
     * 日历左右切换
     */
    private static final int CHANGE_MONTH_LEFT = -1, CHANGE_MONTH_CENTER = 0, CHANGE_MONTH_RIGHT = 1;
    /**
     * Values of the default_view attribute: 0 shows the month pager in OPEN state and 1 shows the
     * week pager in CLOSE state. Any other value leaves the visibilities and mState as they were
     * in bindingMonthAndWeekCalendar.
     */
    private final int DEFAULT_MONTH = 0;
    private final int DEFAULT_WEEK = 1;
    private int mDefaultView;
    /**
     * When true, bindingMonthAndWeekCalendar sets mCurrentRowsIsSix from the number of rows the
     * current month needs; otherwise the flag keeps its initial true.
     */
    private boolean mIsAutoChangeMonthRow;

    /**
     * 日历状态
     */
    private CalendarState mState = CalendarState.CLOSE;

    /**
     * Pixel height of one calendar row, read from the week calendar height dimension; it is the
     * unit for every vertical shift of the month pager and the content layout.
     */
    private int mRowSize;
    private Context context;
    /**
     * 当前行是否显示为6行
     */
    private boolean mCurrentRowsIsSix = true;

    /**
     * 日历回调接口
     */
    private OnCalendarClickListener mOnCalendarClickListener;

    /**
     * Told after each changeState call whether the calendar is now open.
     */
    private OnCalendarOpenListener mOnCalendarOpenListener;

    /**
     * 月日历控件
     */
    private MonthCalendarView mMonthCalendarView;

    /**
     * 周日历控件
     */
    private WeekCalendarView mWeekCalendarView;

    /**
     * 整个根控件
     */
    private LinearLayout mLayoutContent;

    /**
     * The last selected date, from which initData and the two internal listeners measure week and
     * month distances. It must only be overwritten after those distances have been taken.
     */
    private int mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay;

    /**
     * 日历开始日期
     */
    private long mCalStartTime;

    /**
     * 日历结束日期
     */
    private long mCalEndTime;

    /**
     * Created in initAttrs and used to retry lookups of pages that the pagers have not built yet,
     * so initAttrs must run before initData.
     */
    private Handler handler;

    /**
     * Only stores the context; the row size and the handler exist only after initAttrs.
     */
    public CalendarHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads the default view (month if absent) and the auto row flag (false if absent), then
     * recycles the array, so the caller must not read from it afterwards.
     */
    public void initAttrs(TypedArray a) {
        mDefaultView = a.getInt(R.styleable.CalendarLayout_default_view, DEFAULT_MONTH);
        mIsAutoChangeMonthRow = a.getBoolean(R.styleable.CalendarLayout_auto_change_month_row, false);
        mRowSize = context.getResources().getDimensionPixelSize(R.dimen.course_week_calendar_height);
        handler = new Handler();
        a.recycle();
        Ln.e("initAttrs mRowSize = " + mRowSize);
    }

    /**
     * Copies the session's selected date into the current selection and computes the start and end
     * times for that month. The session must already hold a non-null selected date, because its
     * fields are read directly.
     */
    public void initDate() {
        CalendarBean selectCalendar = CalendarSharedSession.getInstance().getSelectCalendar();
        resetCurrentSelectDate(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        mCalStartTime = CalendarUtils.getStartTime(mCurrentSelectYear, mCurrentSelectMonth);
        mCalEndTime = CalendarUtils.getEndTime(mCurrentSelectYear, mCurrentSelectMonth);
    }

    /**
     * Moves the visible pager to a date without a user click. In CLOSE state the week pager moves
     * by the number of weeks between the current selection and the target; otherwise the month
     * pager moves by the month difference. For example, if getWeeksAgo returns 2 and the week
     * pager is on item 500, it moves to item 502 and that page is asked to select the day. The
     * selection fields are not changed here.
     */
    public void initData(boolean isCurrentMonth, boolean isEnabled, int year, int month, int day) {
        Ln.e("initData year = " + year + " month = " + month + " day = " + day);
        if (mState == CalendarState.CLOSE) {
            // 计算策略：由当前需要切换的日期difDate，与当前日期mCurrentSelectDate相减
            // 获取相距时间，根据相距时间，选择向前或后移动条目

            // 计算当前选中日期与新日期的直接周数
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear,
                    mCurrentSelectMonth,
                    mCurrentSelectDay, year, month, day);
            int position = mWeekCalendarView.getCurrentItem() + weeks;
            Ln.e("initData weeks = " + weeks + " position = " + position);
            if (mWeekCalendarClickListener != null) {
                mWeekCalendarView.setCurrentItem(position);
                resetWeekViewDate(isCurrentMonth, isEnabled, year, month, day, position);
            }

        } else {
            // 计算策略：由当前需要切换的日期difDate，与当前日期mCurrentSelectDate相减
            // 获取相距时间，根据相距时间，选择向前或后移动条目

            // 计算当前选中日期与新日期的加几个月
            int monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear,
                    mCurrentSelectMonth, year, month);
            int position = mMonthCalendarView.getCurrentItem() + monthDis;
            Ln.e("initData monthDis = " + monthDis + " position = " + position);
            // The month branch acts only when an outside click listener is set.
            if (mOnCalendarClickListener != null) {
                mMonthCalendarView.setCurrentItem(position);
                resetMonthViewDate(isCurrentMonth, isEnabled, year, month, day, position);
            }
        }

    }

    /**
     * Asks the month page at the given pager position to select the date. If the pager has pages
     * but not this one yet, it retries every 50 ms until the page exists; if the page list is null
     * or empty, it stops without a retry.
     */
    private void resetMonthViewDate(boolean isCurrentMonth, boolean isEnabled, int year, int month, int day, int position) {
        Ln.e("resetMonthViewDate year = " + year + " month = " + (month + 1) + " day = " + day + " position = " + position);
        if (mMonthCalendarView == null) {
            return;
        }
        SparseArray<MonthView> views = mMonthCalendarView.getMonthViews();
        if (views != null && views.size() != 0) {
            MonthView monthView = views.get(position);
            if (monthView != null) {
                monthView.clickThisMonth(isCurrentMonth, isEnabled, year, month, day);
            }else{
                handler.postDelayed(() -> resetMonthViewDate(isCurrentMonth, isEnabled, year, month, day, position), 50);
            }
        }
    }

    /**
     * Same as resetMonthViewDate, but for the week pager, calling clickThisWeek on the page at the
     * given position.
     */
    private void resetWeekViewDate(boolean isCurrentMonth, boolean isEnabled, int year, int month, int day, int position) {
        Ln.e("resetMonthViewDate year = " + year + " month = " + (month + 1) + " day = " + day + " position = " + position);
        if (mWeekCalendarView == null) {
            return;
        }
        SparseArray<WeekView> views = mWeekCalendarView.getWeekViews();
        if (views != null && views.size() != 0) {
            WeekView weekView = views.get(position);
            if (weekView != null) {
                weekView.clickThisWeek(isCurrentMonth, isEnabled, year, month, day);
            }else{
                handler.postDelayed(() -> resetWeekViewDate(isCurrentMonth, isEnabled, year, month, day, position), 50);
            }
        }
    }

    /**
     * Must be called after initAttrs, because the binding uses mRowSize and mDefaultView to place
     * the views.
     */
    public void setBindView(MonthCalendarView monthCalendar,
                            WeekCalendarView weekCalendar, LinearLayout layout) {
        mMonthCalendarView = monthCalendar;
        mWeekCalendarView = weekCalendar;
        mLayoutContent = layout;
        bindingMonthAndWeekCalendar();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener l) {
        this.mOnCalendarClickListener = l;
    }

    public OnCalendarOpenListener getOnCalendarOpenListener() {
        return mOnCalendarOpenListener;
    }

    public void setOnCalendarOpenListener(OnCalendarOpenListener onCalendarOpenListener) {
        this.mOnCalendarOpenListener = onCalendarOpenListener;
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
     * Passes the flagged dates to each bound pager and then refreshes both adapters; updateUI
     * reads both pagers, so setBindView must have run first.
     */
    public void setMonthFlagDatas(List<CalendarBean> flags) {
        if (mMonthCalendarView != null) {
            mMonthCalendarView.setMonthFlagDatas(flags);
        }
        if (mWeekCalendarView != null) {
            mWeekCalendarView.setMonthFlagDatas(flags);
        }
        updateUI();
    }

    /**
     * Installs the internal listeners that mirror clicks between the pagers, then shows the pager
     * for the default view and shifts the views. In OPEN state with a five-row month, the content
     * layout is raised by one row to sit under the shorter month. In CLOSE state, the month pager
     * is raised so that today's row is on top, and the content layout is raised by five rows.
     */
    private void bindingMonthAndWeekCalendar() {
        mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);

        mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);

        Calendar currentTime = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added before asking for the row count; only a
        // result of exactly 6 keeps mCurrentRowsIsSix true.
        if (mIsAutoChangeMonthRow) {
            // 计算当前选中月日历显示行数
            int month = CalendarUtils.getMonthRows(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1);
            mCurrentRowsIsSix = month == 6;
        }
        if (mDefaultView == DEFAULT_MONTH) {
            mMonthCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.INVISIBLE);
            mState = CalendarState.OPEN;
            if (!mCurrentRowsIsSix) {
                mLayoutContent.setY(mLayoutContent.getY() - mRowSize);
            }
        } else if (mDefaultView == DEFAULT_WEEK) {
            mMonthCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.INVISIBLE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.VISIBLE);
            mState = CalendarState.CLOSE;
            int row = CalendarUtils.getWeekRow(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1, currentTime.get(Calendar.DAY_OF_MONTH));
            // For example, if getWeekRow returns 2 and mRowSize is 100 px, the month pager is
            // moved to y = -200.
            mMonthCalendarView.setY(-row * mRowSize);
            mLayoutContent.setY(mLayoutContent.getY() - mRowSize * 5 + 3);
        }
    }

    private void resetCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
    }

    /**
     * Writes the current selection into the visible month page and redraws it; nothing happens
     * when the pager has no current page.
     */
    private void resetMonthView(boolean isCurrentMonth) {
        MonthView monthPager = mMonthCalendarView.getCurrentMonthView();
        if (monthPager != null) {
            monthPager.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            monthPager.invalidate();
        }
    }

    /**
     * Writes the current selection into the visible week page. If there is none, it has the
     * adapter build the page for the position, fills that page and moves the pager to it. It
     * returns early when the pager or its adapter is absent.
     */
    private void resetWeekView(boolean isCurrentMonth, int position) {
        if (mWeekCalendarView == null || mWeekCalendarView.getWeekAdapter() == null) {
            return;
        }
        WeekView weekPager = mWeekCalendarView.getCurrentWeekView();
        if (weekPager != null) {
            weekPager.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekPager.invalidate();
        } else {
            weekPager = mWeekCalendarView.getWeekAdapter().instanceWeekView(position);
            if (weekPager == null) {
                return;
            }
            weekPager.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekPager.invalidate();
            mWeekCalendarView.setCurrentItem(position);
        }
    }

    /**
     * Handles events from the month pager: each is forwarded to the outside listener, and a date
     * click also brings the week pager to the clicked date.
     */
    private OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(boolean isCurrentMonth, boolean isEnabled, boolean isToday, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(isCurrentMonth, isEnabled, isToday, year, month, day);
            }

            if (isCurrentMonth && !isEnabled) {//当前月中不可用的日期不联动
                return;
            }

            // The week pager's listener is detached while the pager is moved, so the events it
            // raises are not handled; it is attached again at the end.
            mWeekCalendarView.setOnCalendarClickListener(null);

            // 计算当前选中日期与新日期的直接周数
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear,
                    mCurrentSelectMonth,
                    mCurrentSelectDay, year, month, day);
            // 由于还未更新mCurrentSelectYear/mCurrentSelectMonth/mCurrentSelectDay字段，最后左右滑动的最终值等于 weeks+curPageIndex
            resetCurrentSelectDate(year, month, day);
            // The distance was taken from the old selection before the reset above. For example,
            // if getWeeksAgo returns 2 and the week pager is on item 100, it jumps to 102 without
            // animation; at 0 it stays put and only the page is refreshed.
            int position = mWeekCalendarView.getCurrentItem() + weeks;
            if (weeks != 0) {
                mWeekCalendarView.setCurrentItem(position, false);
            }
            resetWeekView(isCurrentMonth, position);

            mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);
        }

        @Override
        public void onPageChange(int pos, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(pos, year, month, day);
                // Position 0 is reported as the left edge and the adapter's last position as the
                // right edge, each with false; any other position is reported as the center with
                // true.
                if (pos == 0) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
                } else if (pos == mMonthCalendarView.getAdapter().getCount() - 1) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
                } else {
                    mOnCalendarClickListener.onPageChange(true, CHANGE_MONTH_CENTER);
                }
            }
        }

        // Ignored; the boolean page change is derived from the position in the four-argument
        // onPageChange above.
        @Override
        public void onPageChange(boolean isCurrentMonth, int changeMonth) {
        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(year, month, day);
            }
        }

        @Override
        public void onPageChange(int pos, long startTime, long endTime) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(pos, startTime, endTime);
            }
        }
    };

    /**
     * Counterpart of the month listener: it forwards week pager events, and on a date click it
     * moves the month pager by the month distance and refreshes its selection.
     */
    private OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(boolean isCurrentMonth, boolean isEnabled, boolean isToday, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(isCurrentMonth, isEnabled, isToday, year, month, day);
            }
            if (isCurrentMonth && !isEnabled) {//当前月中不可用的日期不联动
                return;
            }

            // Detached for the same reason as the week listener in the month handler, and attached
            // again after the refresh.
            mMonthCalendarView.setOnCalendarClickListener(null);

            // 计算当前日期与新月份相距的月份数
            int monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            // 由于还未更新mCurrentSelectYear/mCurrentSelectMonth/mCurrentSelectDay字段，最后左右滑动的最终值等于 monthDis+curPageIndex
            resetCurrentSelectDate(year, month, day);
            // The month pager moves only when the clicked day lies in another month; for example,
            // a distance of -1 on item 50 goes to 49. The visible month page is refreshed either
            // way.
            if (monthDis != 0) {
                int position = mMonthCalendarView.getCurrentItem() + monthDis;
                mMonthCalendarView.setCurrentItem(position, false);
            }
            //刷新月日历选择状态
            resetMonthView(isCurrentMonth);

            mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);
        }

        @Override
        public void onPageChange(int pos, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(pos, year, month, day);
                // Same edge rule as the month listener, using the week adapter's count.
                if (pos == 0) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
                } else if (pos == mWeekCalendarView.getAdapter().getCount() - 1) {
                    mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
                } else {
                    mOnCalendarClickListener.onPageChange(true, CHANGE_MONTH_CENTER);
                }
            }

        }

        @Override
        public void onPageChange(boolean isCurrentMonth, int changeMonth) {
        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(year, month, day);
            }
        }

        @Override
        public void onPageChange(int pos, long startTime, long endTime) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(pos, startTime, endTime);
            }
        }
    };

    /**
     * Counts whole weeks between the week page and the selection by stepping 7 days at a time:
     * backward while the selection's last second is before the page's start, or, if no backward
     * step was taken, forward while its first second is after the page's end. For example, a
     * selection 10 days before the start date steps back twice, so week = -2.
     */
    private void checkWeekCalendar() {
        /*
         * 重新确认选中的日期与周日历当前页是否一致，不一致时将周日历滚动到选中日期所在的周
         */
        WeekView weekPager = mWeekCalendarView.getCurrentWeekView();
        if (weekPager == null) {
            return;
        }
        DateTime todayWeekday = weekPager.getStartDate();
        DateTime endWeekday = weekPager.getEndDate();
        Ln.e("checkWeekCalendar mCurrentSelectYear = " + mCurrentSelectYear + " mCurrentSelectMonth = " + mCurrentSelectMonth + " mCurrentSelectDay " + mCurrentSelectDay);
        //避免异常日期传进来引发的逻辑异常
        if (mCurrentSelectDay <= 0 || mCurrentSelectDay > 31) {
            // The clamp writes back into the selection fields, so the getters return 1 afterwards
            // as well.
            mCurrentSelectDay = 1;
        }
        if (mCurrentSelectMonth <= 0 || mCurrentSelectMonth > 12) {
            mCurrentSelectMonth = 1;
        }
        int week = 0;
        // An exception while building the dates, such as Joda-Time rejecting day 31 in a 30-day
        // month, is caught, and the week count reached so far is used.
        try {
            /*
             * 选中日分别取23:59:59和0:0:0，与周日历的开始日和结束日比较
             */
            DateTime curSelectEnd = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 23, 59, 59);
            while (curSelectEnd.getMillis() < todayWeekday.getMillis()) {//选中日小于周日历开始日时，减少week，周历向过去滚动(id减少)
                week--;
                todayWeekday = todayWeekday.plusDays(-7);
            }
            DateTime curSelectStart = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 0, 0, 0);
            // The forward search runs only when no backward step was taken, since the selection
            // cannot lie both before the start and after the end.
            if (week == 0) {//选中日大于周日历结束日时，增加week
                while (curSelectStart.getMillis() > endWeekday.getMillis()) {
                    week++;
                    endWeekday = endWeekday.plusDays(7);
                }
            }
        } catch (Exception e) {
        }
        if (week != 0) {
            int currentItem = mWeekCalendarView.getCurrentItem() + week;
            Ln.e("checkWeekCalendar getCurrentItem = " + mWeekCalendarView.getCurrentItem());
            Ln.e("checkWeekCalendar week = " + week);
            Ln.e("checkWeekCalendar position = " + currentItem);
            // Uses the page already built for the target position, or has the adapter create one,
            // and stores the selection in it before jumping there without animation.
            WeekView weekView = mWeekCalendarView.getWeekViews().get(currentItem);
            if (weekView != null) {
                weekView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                weekView.invalidate();
            } else {
                weekView = mWeekCalendarView.getWeekAdapter().instanceWeekView(currentItem);
                weekView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                weekView.invalidate();
            }
            mWeekCalendarView.setCurrentItem(currentItem, false);
        }
    }

    /**
     * Toggles between month (OPEN) and week (CLOSE) display. Closing raises the month pager so the
     * selected row is on top; for example, week row 3 with 100 px rows gives y = -200, and the
     * week pager is then aligned with the selection. Opening sets the month pager back to y = 0.
     * The open listener is told the new state in both cases.
     */
    public void changeState() {

        if (mState == CalendarState.OPEN) {

            mState = CalendarState.CLOSE;
            mMonthCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.INVISIBLE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.VISIBLE);
            int currentWeek = mMonthCalendarView.getCurrentMonthView().getWeekRow() - 1;
            mMonthCalendarView.setY(-currentWeek * mRowSize);
            checkWeekCalendar();
        } else {
            mState = CalendarState.OPEN;
            mMonthCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.INVISIBLE);
            mMonthCalendarView.setY(0);
        }
        if (mOnCalendarOpenListener != null) {
            mOnCalendarOpenListener.onCalendarOpen(mState == CalendarState.OPEN);
        }
    }

    /**
     * 按当前状态重置月、周日历的显示
     **/
    public void resetCalendar() {
        // Only visibility is set; the vertical offsets left by changeState or the binding are
        // kept.
        Ln.e("resetCalendar");
        if (mState == CalendarState.OPEN) {
            mMonthCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.INVISIBLE);
        } else {
            mMonthCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mMonthCalendarView, View.INVISIBLE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeekCalendarView, View.VISIBLE);
        }
    }

    /**
     * Needs both pagers to be bound.
     */
    private void updateUI() {
        mMonthCalendarView.refreshMonthAdapter();
        mWeekCalendarView.refreshWeekAdapter();
    }

    public long getCalStartTime() {
        return mCalStartTime;
    }

    public long getCalEndTime() {
        return mCalEndTime;
    }

    public void setNotScroll(boolean isScroll) {
        if (mMonthCalendarView != null) {
            mMonthCalendarView.setNotScroll(isScroll);
        }

        if (mWeekCalendarView != null) {
            mWeekCalendarView.setNotScroll(isScroll);
        }
    }

    public CalendarState getState() {
        return mState;
    }

    /**
     * Changes only the field; the visibility follows only after resetCalendar or changeState.
     */
    public void setState(CalendarState state) {
        mState = state;
    }

    public boolean isCurrentRowsIsSix() {
        return mCurrentRowsIsSix;
    }

    public int getRowSize() {
        return mRowSize;
    }
}
