/*
 * A week pager that passes date taps and page changes on to an OnCalendarClickListener. Its page
 * count and starting page come from SharedSession at construction. When a page is selected, it
 * reports onPageChange and then selects that page's default date with a non-tap click. If the page
 * is not built yet, it tries again 50 ms later. Taps on dates outside the session's start and end
 * range go to onClickOut, and flag dates are sent both to the cached pages and to the adapter.
 */
package com.draremex.academy.view.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.OnCalendarClickListener;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class WeekCalendarView extends ViewPager implements OnWeekClickListener {

    private WeekAdapter mWeekAdapter;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The TypedArray is passed to the adapter, which gives it to every WeekView it creates, so
        // it is still used after construction.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initWeekAdapter(context, array);
    }

    private void initWeekAdapter(Context context, TypedArray array) {
        Ln.e("initWeekAdapter");
        mWeekAdapter = new WeekAdapter(context, array, this);
        mWeekAdapter.setWeekCount(SharedSession.getInstance().getWeekCount(), SharedSession.getInstance().getWeekIndex());
        setAdapter(mWeekAdapter);
        // This runs before the constructor adds the page-change listener, so the first jump to the
        // starting page does not call onPageSelected.
        setCurrentItem(SharedSession.getInstance().getWeekIndex(), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While page 0 has no attached child, touches are refused so the pager does not handle
        // gestures on an empty page.
        if(getCurrentItem()==0&& getChildCount()==0){
            return false;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(getCurrentItem()==0&& getChildCount()==0){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onClickDate(boolean clickThis, boolean isClickThis, boolean isClickThisMonth, int year, int month, int day) {
        Ln.e("clickThisWeek isClick = " + clickThis + " isScroll = " + isClickThisMonth + " year = " + year + " month = " + month + " day = " + day);
        if (mOnCalendarClickListener == null) {
            return;
        }
        CalendarData calendarData = new CalendarData(year, month, day);
        // Only a real tap (clickThis) outside the month-scroll case, on a date before the start or
        // after the end, counts as out of range. Dates equal to the start or end compare as 0 and
        // stay in range.
        if(clickThis && !isClickThisMonth && (calendarData.compareTo(SharedSession.getInstance().getStartCalendar()) < 0 || calendarData.compareTo(SharedSession.getInstance().getEndCalendar()) > 0)){
            mOnCalendarClickListener.onClickOut(year, month, day);
        }else{
            mOnCalendarClickListener.onClickDate(clickThis, isClickThis, isClickThisMonth, year, month, day);
        }
    }

    private OnCalendarClickListener mOnCalendarClickListener;

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.mOnCalendarClickListener = onCalendarClickListener;
    }

    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            Ln.e("onPageSelected position = "+position);
            final WeekView weekView = mWeekAdapter.getViews().get(position);
            if (weekView != null) {
                if (mOnCalendarClickListener != null) {
                    mOnCalendarClickListener.onPageChange(position, weekView.getDefYear(), weekView.getDefMonth(), weekView.getDefDay());
                }

                // The selection is reset first, so the default date chosen next replaces any
                // selection left from an earlier visit.
                weekView.resetSelectYearMonth();
                // isClick is false, so this automatic choice never goes to onClickOut and does not
                // replace the clicked view stored in SharedSession.
                weekView.clickThisWeek(false, false, weekView.getDefYear(), weekView.getDefMonth(), weekView.getDefDay());
            } else {
                // The page view is not instantiated yet; retry shortly
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPageSelected(position);
                    }
                },50);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public SparseArray<WeekView> getWeekViews() {
        return mWeekAdapter.getViews();
    }

    public WeekAdapter getWeekAdapter(){
        return mWeekAdapter;
    }


    public WeekView getCurrentWeekView() {
        // Returns null while the current page has not been instantiated.
        return getWeekViews().get(getCurrentItem());
    }

    public void setMonthFlagDatas(List<CalendarData> datas) {
        Ln.e("setMonthFlagDatas");
        SparseArray<WeekView> weekViews = getWeekViews();
        // When no pages exist yet, only the adapter's copy is updated.
        if (weekViews == null || weekViews.size() == 0) {
            if (mWeekAdapter != null) {
                mWeekAdapter.setMonthFlagDatas(datas);
            }
            return;
        }
        Ln.e("setMonthFlagDatas 1");
        // The keys are page positions and may have gaps, so the loop goes by index and looks each
        // key up with keyAt.
        for (int i = 0; i < weekViews.size(); i++) {
            WeekView weekView = weekViews.get(weekViews.keyAt(i));
            if (weekView != null) {
                weekView.setMonthFlagDatas(datas);
            }
        }

        // Updating the adapter as well means pages created later are given the same flags.
        if (mWeekAdapter != null) {
            mWeekAdapter.setMonthFlagDatas(datas);
        }
    }
}
