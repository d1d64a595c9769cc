/*
 * Supplies a ViewPager with one MonthView per month, from the shared session's start calendar
 * through its end calendar. A page's year and month come from adding its position in months to the
 * start time. Views are built lazily and cached by position, and destroyItem only detaches them. A
 * revisited page therefore reuses its view, and MonthCalendarView can find neighbouring pages
 * through getViews.
 */
package com.draremex.academy.clockin.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.calendar.CalendarUtils;
import com.draremex.academy.clockin.calendar.SharedSession;

import java.util.List;

import org.joda.time.DateTime;

public class MonthAdapter extends PagerAdapter {
    private Context mContext;
    private TypedArray mArray;
    private MonthCalendarView mMonthCalendarView;
    private SparseArray<MonthView> mViews;
    private List<ClockInCalendarBean> mFlagDatas;
    /**
     * Start instant in milliseconds; page 0 is the month that contains it.
     */
    private long startTime;
    private int mMonthCount;

    public MonthAdapter(Context context, TypedArray array, MonthCalendarView monthCalendarView, List<ClockInCalendarBean> flagDatas) {
        this.mContext = context;
        this.mArray = array;
        this.mMonthCalendarView = monthCalendarView;
        this.mViews = new SparseArray<>();
        this.mFlagDatas = flagDatas;

        SharedSession session = SharedSession.getInstance();
        ClockInCalendarBean start = session.getStartCalendar();
        ClockInCalendarBean end = session.getEndCalendar();

        startTime = start.getDay();
        // Adding one counts both end months; a total of zero falls back to twelve pages.
        mMonthCount = CalendarUtils.getMonthsAgo(
                start.getYear(),
                start.getMonth(),
                end.getYear(),
                end.getMonth()) + 1;
        if (mMonthCount == 0) {
            mMonthCount = 12;
        }
    }

    @Override
    public int getCount() {
        return mMonthCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Only the first visit to a position builds a view; later visits reattach the cached one.
        if (mViews.get(position) == null) {
            int[] ym = getYearAndMonth(position);
            MonthView monthView = new MonthView(mContext, mArray, ym[0], ym[1]);
            monthView.setMonthFlagDatas(mFlagDatas);
            monthView.setId(position);
            monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.invalidate();
            monthView.setOnDateClickListener(mMonthCalendarView);
            mViews.put(position, monthView);
        }
        // The view itself is the page key, which isViewFromObject checks by identity.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    /**
     * 根据目前滚动的位置取出年月
     */
    private int[] getYearAndMonth(int position) {
        int[] result = new int[2];
        // For example, a start in month 11 with position 3 gives month 2 of the next year.
        DateTime date = new DateTime(startTime).plusMonths(position);
        result[0] = date.getYear();
        result[1] = date.getMonthOfYear();
        return result;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews, so it is kept for reuse when the page comes back.
        container.removeView((View) object);
    }

    public SparseArray<MonthView> getViews() {
        return mViews;
    }

    public void refresh() {
        if (mViews == null || mViews.size() == 0) {
            return;
        }

        notifyDataSetChanged();

        // Every cached view is invalidated, attached or not, so each redraws on its next pass.
        for (int i = 0; i < mViews.size(); i++) {
            int key = mViews.keyAt(i);
            View view = mViews.get(key);
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
