/*
 * Supplies a ViewPager with one WeekView page per week, covering the span between the shared
 * session's start and end dates. The constructor works out the page count and a base date moved
 * back to the Sunday of the start date's week. Each page's view is built lazily from that base
 * plus its position in weeks. It is cached in a SparseArray keyed by position and gets the
 * calendar view as its click listener and the shared flag list. destroyItem only detaches a view
 * from the container and leaves it cached, so instantiateItem reuses it later, and refresh redraws
 * every cached view.
 */
package com.draremex.academy.course.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.course.calendar.CalendarUtils;

import java.util.List;

import org.joda.time.DateTime;

public class WeekAdapter extends PagerAdapter {

    private Context mContext;
    private TypedArray mArray;

    private WeekCalendarView mWeekCalendarView;
    private DateTime mStartDate;

    //间隔周数,由开始时间和结束时间算出,决定了总共能滑动到多少周
    private int mWeekCount = 15;
    private SparseArray<WeekView> mViews;
    private List<CalendarBean> mFlagDatas;

    public WeekAdapter(Context context, TypedArray array,
                       WeekCalendarView weekCalendarView, List<CalendarBean> flagDatas) {
        mContext = context;
        mArray = array;
        mWeekCalendarView = weekCalendarView;
        mViews = new SparseArray<>();
        mFlagDatas = flagDatas;
        CalendarSharedSession calendarSharedSession = CalendarSharedSession.getInstance();
        CalendarBean startCalendar = calendarSharedSession.getStartCalendar();
        CalendarBean endCalendar = calendarSharedSession.getEndCalendar();

        // One is added so that a week difference of zero still yields one page.
        mWeekCount = CalendarUtils.getWeeksAgo(
                startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDay(),
                endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay()) + 1;
        DateTime monthOffsetDate = new DateTime(calendarSharedSession.getStartCalendar().getTime());
        // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), and % 7 turns Sunday into 0. A
        // Wednesday start (3) therefore moves back 3 days to Sunday, while a Sunday start (7 % 7 =
        // 0) stays where it is.
        mStartDate = monthOffsetDate.plusDays(-monthOffsetDate.getDayOfWeek() % 7);
    }

    @Override
    public int getCount() {
        return mWeekCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view cached by an earlier call is reused; otherwise instanceWeekView creates the view
        // and stores it under this position, so the second lookup at the return finds it.
        WeekView view = mViews.get(position);
        if (view == null) {
            view = instanceWeekView(position);
        }
        container.addView(view);
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public SparseArray<WeekView> getViews() {
        return mViews;
    }

    public WeekView instanceWeekView(int position) {
        // Position 0 is the week of the Sunday-aligned base, and position n starts exactly n weeks
        // later.
        DateTime monthOffsetDate = mStartDate.plusWeeks(position);
        WeekView weekView = new WeekView(mContext, mArray, monthOffsetDate);
        weekView.setId(position);
        weekView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pager itself receives each date click, so range checks happen in WeekCalendarView.
        weekView.setOnWeekClickListener(mWeekCalendarView);
        weekView.invalidate();
        weekView.setMonthFlagDatas(mFlagDatas);
        mViews.put(position, weekView);
        return weekView;
    }

    public void refresh() {
        // Nothing is notified or redrawn while no page has been built.
        if (mViews == null || mViews.size() == 0) {
            return;
        }
        notifyDataSetChanged();

        for (int i = 0; i < mViews.size(); i++) {
            int key = mViews.keyAt(i);
            View view = mViews.get(key);
            if (view != null)
                view.invalidate();
        }
    }
}
