/*
 * A ViewPager of months that sits between its MonthViews and an outer OnCalendarClickListener. It
 * builds a MonthAdapter from styled attributes and the shared flag list, then opens on the page
 * offset from the session start to today's month. MonthViews report their clicks here. A click on
 * the shown month is forwarded as onClickDate. A click on a previous- or next-month cell moves to
 * the neighbouring page if that view is cached, and otherwise reports onClickOut. When a page is
 * selected, its default date is announced through onPageChange and then re-selected as a
 * non-click.
 */
package com.draremex.academy.clockin.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.calendar.CalendarUtils;
import com.draremex.academy.clockin.calendar.OnCalendarClickListener;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class MonthCalendarView extends ViewPager implements OnMonthClickListener {
    private MonthAdapter mMonthAdapter;

    private OnCalendarClickListener mOnCalendarClickListener;

    /**
     * The same list object goes to the adapter and on to each MonthView; setMonthFlagDatas refills
     * it in place rather than replacing it.
     */
    private List<ClockInCalendarBean> mFlagDatas = new ArrayList<>();

    public MonthCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
        // mOnPageChangeListener is a field initializer, so it is already assigned here even though
        // it is declared further down.
        this.addOnPageChangeListener(mOnPageChangeListener);
    }

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initMonthAdapter(context, typedArray);
    }

    private void initMonthAdapter(Context context, TypedArray typedArray) {
        mMonthAdapter = new MonthAdapter(context, typedArray, this, mFlagDatas);
        setAdapter(mMonthAdapter);

        SharedSession session = SharedSession.getInstance();
        ClockInCalendarBean start = session.getStartCalendar();
        ClockInCalendarBean end = session.getTodayCalendar();
        // Opens on the page for today's year and month, counted in months from the session start.
        setCurrentItem(CalendarUtils.getMonthsAgo(
                start.getYear(),
                start.getMonth(),
                end.getYear(),
                end.getMonth()));

    }

    @Override
    public void onClickThisMonth(boolean isClick, boolean isThisMonthOrWeek, boolean isFromUser, int y, int m, int d) {

        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onClickDate(isClick, isThisMonthOrWeek, isFromUser, y, m, d);
        }

    }

    @Override
    public void onClickLastMonth(boolean isClick, int y, int m, int d) {
        Ln.e("onClickLastMonth isClick = " + isClick + " year = " + y + " month = " + m + " day = " + d);
        // Cache keys equal page indices, so the previous month is at current minus one; it is null
        // on page 0 or when that page was never built.
        MonthView monthView = mMonthAdapter.getViews().get(getCurrentItem() - 1);
        if (monthView != null) {
            // The target view takes the clicked date as its default, so onPageSelected announces
            // and selects that date once the scroll lands.
            monthView.setDefYearMonth(y, m, d);
            setCurrentItem(getCurrentItem() - 1, true);
        } else {
            // There is no neighbouring page to move to, so the outer listener gets the date
            // instead.
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(y, m, d);
            }
        }
    }

    @Override
    public void onClickNextMonth(boolean isClick, int y, int m, int d) {
        Ln.e("onClickNextMonth isClick = " + isClick + " year = " + y + " month = " + m + " day = " + d);
        MonthView monthView = mMonthAdapter.getViews().get(getCurrentItem() + 1);
        if (monthView != null) {
            monthView.setDefYearMonth(y, m, d);
            monthView.invalidate();
            // Unlike the previous-month path, the date is reported to the listener at once, before
            // the scroll starts.
            onClickThisMonth(false, false, false, y, m, d);
            setCurrentItem(getCurrentItem() + 1, true);
        } else {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(y, m, d);
            }
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.mOnCalendarClickListener = listener;
    }

    public SparseArray<MonthView> getMonthViews() {
        return mMonthAdapter.getViews();
    }

    /**
     * 拿到当前的 MonthView
     */
    public MonthView getCurrentMonthView() {
        return getMonthViews().get(getCurrentItem());
    }

    /**
     * 设置 标记
     *
     * @param days 日期列表
     */
    public void setMonthFlagDatas(List<ClockInCalendarBean> days) {
        // A null or empty list keeps the current flags; the adapter is notified either way.
        if (ListUtils.isNotEmpty(days)) {
            mFlagDatas.clear();
            mFlagDatas.addAll(days);
        }
        mMonthAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the first page has no attached child, touches are not consumed and pass on to
        // parent views.
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void refreshMonthAdapter() {
        if (mMonthAdapter != null) {
            mMonthAdapter.refresh();
        }
    }

    /**
     * 监听页面改变 对月视图进行处理
     */
    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reads the view through getCurrentItem; if that page has not been built yet, nothing
            // is reported.
            MonthView monthView = mMonthAdapter.getViews().get(getCurrentItem());
            if (monthView == null) {
                return;
            }
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onPageChange(position,
                        monthView.getDefYear(),
                        monthView.getDefMonth(),
                        monthView.getDefDay());
            }

            // Re-selects the page's default date as a non-click; MonthView then calls
            // onClickThisMonth here, which forwards it to onClickDate.
            monthView.clickThisMonth(
                    false,
                    false,
                    monthView.getDefYear(),
                    monthView.getDefMonth(),
                    monthView.getDefDay());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
