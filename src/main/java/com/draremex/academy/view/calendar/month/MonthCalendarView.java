package com.draremex.academy.view.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.CalendarUtils;
import com.draremex.academy.view.calendar.OnCalendarClickListener;

import java.util.Calendar;
import java.util.List;

import unnamed.R;

/**
 * A pager of MonthView pages over the session's calendar range. Day taps go to the
 * OnCalendarClickListener; a tap on a leading or trailing day pages to that month, or is reported
 * through onClickOut when that month lies outside the range.
 */
public class MonthCalendarView extends ViewPager implements OnMonthClickListener {

    private MonthAdapter mMonthAdapter;

    private OnCalendarClickListener mOnCalendarClickListener;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array stays in use: the adapter hands it to each MonthView it builds later.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        mMonthAdapter = new MonthAdapter(context, array, this);
        setAdapter(mMonthAdapter);
        addOnPageChangeListener(mOnPageChangeListener);

        // Opens on today's month.
        CalendarData start = SharedSession.getInstance().getStartCalendar();
        Calendar today = Calendar.getInstance();
        setCurrentItem(CalendarUtils.getMonthsAgo(start.getYear(), start.getMonth(),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), false);
    }

    @Override
    public void onClickThisMonth(boolean isClick, boolean isMonthOrWeek, boolean isScrolling, int year, int month, int day) {
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(isClick, isMonthOrWeek, isScrolling, year, month, day);
        }
    }

    @Override
    public void onClickLastMonth(boolean isClick, int year, int month, int day) {
        Ln.e("onClickLastMonth year = " + year + " month = " + month + " day = " + day);
        pageTo(getCurrentItem() - 1, year, month, day);
    }

    @Override
    public void onClickNextMonth(boolean isClick, int year, int month, int day) {
        Ln.e("onClickNextMonth year = " + year + " month = " + month + " day = " + day);
        pageTo(getCurrentItem() + 1, year, month, day);
    }

    /**
     * The target day is preset on the neighbour page, so onPageSelected reports and selects it.
     */
    private void pageTo(int position, int year, int month, int day) {
        if (position < 0 || position >= mMonthAdapter.getCount()) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(year, month, day);
            }
            return;
        }
        MonthView monthView = mMonthAdapter.getViews().get(position);
        if (monthView != null) {
            monthView.setDefYearMonth(year, month, day);
        }
        setCurrentItem(position, true);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public SparseArray<MonthView> getMonthViews() {
        return mMonthAdapter.getViews();
    }

    public MonthView getCurrentMonthView() {
        return getMonthViews().get(getCurrentItem());
    }

    public void setMonthFlagDatas(List<CalendarData> datas) {
        mMonthAdapter.setMonthFlagDatas(datas);
        mMonthAdapter.refresh();
    }

    public void refreshMonthAdapter() {
        mMonthAdapter.refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are refused until a page is attached, so the parent receives them.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            final MonthView monthView = mMonthAdapter.getViews().get(position);
            if (monthView == null) {
                // The page is not instantiated yet; retry shortly.
                postDelayed(() -> onPageSelected(position), 50);
                return;
            }
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(position, monthView.getDefYear(), monthView.getDefMonth(), monthView.getDefDay());
            }
            // Re-selects the page's default day as a non-click, so the listener learns the month.
            monthView.clickThisMonth(false, false, monthView.getDefYear(), monthView.getDefMonth(), monthView.getDefDay());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
