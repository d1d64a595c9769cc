/*
 * Pager adapter that builds one WeekView per week between the shared session's start and end
 * dates, and caches every built view by page index. Page 0 begins on the Sunday on or before the
 * start date, and each later page moves forward one week. Each view reports taps to the owning
 * WeekCalendarView and gets the flag list that this adapter shares by reference with that view.
 */
package com.draremex.academy.clockin.calendar.week;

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

public class WeekAdapter extends PagerAdapter {

    /**
     * Cache keyed by page index. destroyItem only detaches views, so entries persist and are
     * reused when a page returns.
     */
    private SparseArray<WeekView> mViews;
    private Context mContext;
    private TypedArray mArray;
    private DateTime mStartDate;
    private int mWeekCount = 15;
    private WeekCalendarView mWeekCalendarView;
    private List<ClockInCalendarBean> mFlagDatas;

    public WeekAdapter(Context context,TypedArray array, WeekCalendarView weekCalendarView, List<ClockInCalendarBean> flagDatas) {
        mContext = context;
        mArray = array;
        mWeekCalendarView = weekCalendarView;
        mViews = new SparseArray<WeekView>();
        mFlagDatas = flagDatas;

        SharedSession sharedSession = SharedSession.getInstance();
        ClockInCalendarBean startCalendar = sharedSession.getStartCalendar();
        ClockInCalendarBean endCalendar = sharedSession.getEndCalendar();
        // Inclusive week count: if getWeeksAgo gives 2 for the end date, there are 3 pages.
        mWeekCount = CalendarUtils.getWeeksAgo(startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDayA(),endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDayA()) + 1;

        // 对齐到起始日期所在周的第一天
        DateTime startDate = new DateTime(SharedSession.getInstance().getStartCalendar().getDay());
        // Joda numbers Monday 1 through Sunday 7, so a Wednesday moves back 3 days to Sunday,
        // while a Sunday gives -7 % 7 == 0 and stays put.
        startDate = startDate.plusDays(-startDate.getDayOfWeek() % 7);
        this.mStartDate = startDate;

    }

    @Override
    public int getCount() {
        return mWeekCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView weekView = mViews.get(position);
        if (weekView == null) {
            weekView = instanceWeekView(position);
        }
        container.addView(weekView);
        // This is the same object as weekView, because instanceWeekView stores it in the cache
        // before returning.
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public SparseArray<WeekView> getViews() {
        return mViews;
    }

    public WeekView instanceWeekView(int position) {
        // Page 3 starts 21 days after the aligned first Sunday.
        DateTime time = mStartDate.plusWeeks(position);
        WeekView weekView = new WeekView(mContext,mArray, time);
        weekView.setId(position);
        weekView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        weekView.setOnWeekClickListener(mWeekCalendarView);
        weekView.invalidate();
        // Passes the list object held by this adapter, which WeekCalendarView fills in place.
        weekView.setMonthFlagDatas(mFlagDatas);
        mViews.put(position, weekView);
        return weekView;
    }

    public void refresh(){
        // Nothing to redraw before any page has been built.
        if (mViews == null || mViews.size() == 0){
            return;
        }
        // Invalidation follows because notifyDataSetChanged alone leaves already-built pages in
        // place.
        notifyDataSetChanged();
        for(int i = 0; i < mViews.size(); i++){
            int key = mViews.keyAt(i);
            View v = mViews.get(key);
            if(v != null){
                v.invalidate();
            }
        }
    }
}
