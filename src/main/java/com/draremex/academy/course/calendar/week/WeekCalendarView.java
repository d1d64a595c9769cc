/*
 * A ViewPager of weeks that builds its WeekAdapter during construction and opens on the week
 * holding the session's today date. It acts as the click listener for the week pages: clicks are
 * checked against the session's start and end dates and forwarded to the OnCalendarClickListener
 * as onClickOut or onClickDate. When a page is selected, it reports that page's default date and
 * its seven-day range, then replays a non-click selection of the default date through the page.
 * Paging by touch is blocked while isNotScroll is true, which is the starting state until
 * setNotScroll(false) is called.
 */
package com.draremex.academy.course.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.course.calendar.CalendarUtils;
import com.draremex.academy.course.calendar.OnCalendarClickListener;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class WeekCalendarView extends ViewPager implements OnWeekClickListener {

    private WeekAdapter mWeekAdapter;
    private OnCalendarClickListener mOnCalendarClickListener;
    private List<CalendarBean> mFlagDatas = new ArrayList<>();
    private boolean isNotScroll = true;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);

        // The listener is added only after initAttrs has already set the first page, so that
        // initial setCurrentItem never passes through onPageSelected.
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The week pages reuse the MonthCalendarView styleable attributes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initWeekAdapter(context, array);
    }

    private void initWeekAdapter(Context context, TypedArray array) {
        Ln.e("initWeekAdapter");
        // The same mFlagDatas list object goes to the adapter, which is why setMonthFlagDatas
        // edits it in place instead of replacing it.
        mWeekAdapter = new WeekAdapter(context, array, this, mFlagDatas);
        setAdapter(mWeekAdapter);
        CalendarSharedSession calendarSharedSession = CalendarSharedSession.getInstance();
        CalendarBean startCalendar = calendarSharedSession.getStartCalendar();
        CalendarBean todayCalendar = calendarSharedSession.getTodayCalendar();

        // The page index is the number of weeks from the start date to today. ViewPager clamps an
        // out-of-range index, so a today before the start opens page 0, and one past the end opens
        // the last page.
        setCurrentItem(CalendarUtils.getWeeksAgo(
                startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDay(),
                todayCalendar.getYear(), todayCalendar.getMonth(), todayCalendar.getDay()
        ));
    }

    @Override
    public void onClickDate(boolean isClick, boolean isMonthOrWeekClick,
                            boolean isScroll, int year, int month, int day) {
        Ln.e("clickThisWeek isClick = " + isClick + " isScroll = " + isScroll
                + " year = " + year + " month = " + month + " day = " + day);
        // Without an outer listener the click is only logged and dropped.
        if (mOnCalendarClickListener == null) {
            return;
        }

        CalendarBean dateCalendarBean = new CalendarBean(year, month, day);

        // 点击了开始日期之前或结束日期之后的日期
        if (isClick && !isScroll && (dateCalendarBean.compareTo(
                CalendarSharedSession.getInstance().getStartCalendar()) < 0
                || dateCalendarBean.compareTo(
                CalendarSharedSession.getInstance().getEndCalendar()) > 0)) {
            mOnCalendarClickListener.onClickOut(year, month, day);
        } else {
            mOnCalendarClickListener.onClickDate(isClick, isMonthOrWeekClick, isScroll,
                    year, month, day);
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page may not have been instantiated yet, in which case nothing is reported or
            // selected.
            WeekView weekView = mWeekAdapter.getViews().get(position);
            if (weekView != null) {
                if (mOnCalendarClickListener != null) {
                    // Two onPageChange overloads fire in turn: first with the page's default year,
                    // month and day, then with the millisecond bounds of its first and last day.
                    mOnCalendarClickListener.onPageChange(position,
                            weekView.getDefYear(), weekView.getDefMonth(),
                            weekView.getDefDay());
                    mOnCalendarClickListener.onPageChange(position,
                            weekView.getStartDate().getMillis(), weekView.getEndDate().getMillis());
                }
                // Selecting a page re-selects that page's default date as a non-click, non-scroll
                // event, which comes back into onClickDate above.
                weekView.clickThisWeek(false, false,
                        weekView.getDefYear(), weekView.getDefMonth(), weekView.getDefDay());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<WeekView> getWeekViews() {
        return mWeekAdapter.getViews();
    }

    public WeekAdapter getWeekAdapter() {
        return mWeekAdapter;
    }

    public WeekView getCurrentWeekView() {
        return getWeekViews().get(getCurrentItem());
    }

    public void setMonthFlagDatas(List<CalendarBean> monthFlagDatas) {
        // When ListUtils.isNotEmpty rejects the input, the previous flags are kept, yet the
        // adapter is still notified.
        if (ListUtils.isNotEmpty(monthFlagDatas)) {
            mFlagDatas.clear();
            mFlagDatas.addAll(monthFlagDatas);
        }
        // WeekAdapter does not override getItemPosition, so the default keeps the existing pages.
        // Redrawing them with the new flags is what refreshWeekAdapter does.
        mWeekAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While blocked, touches that reach the pager are consumed without paging. Because
        // onInterceptTouchEvent returns false in the same state, taps still reach the week pages.
        if (isNotScroll) {
            Log.e("WeekCalendarView", "加载数据中....");
            return true;
        }
        // With the first page current and no child attached yet, the touch is left unhandled.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isNotScroll) {
            Log.e("WeekCalendarView", "加载数据中....");
            return false;
        }
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void refreshWeekAdapter() {
        if (mWeekAdapter != null) {
            mWeekAdapter.refresh();
        }
    }

    public void setNotScroll(boolean isNotScroll) {
        this.isNotScroll = isNotScroll;
    }
}
