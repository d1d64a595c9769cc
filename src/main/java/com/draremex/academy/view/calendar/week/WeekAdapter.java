/*
 * Supplies a fixed number of WeekView pages to a ViewPager, each showing seven days from a start
 * date counted in whole weeks away from the current week. Page mWeekIndex holds the week
 * containing today. Each page is built once, cached in a SparseArray by position, and reused when
 * the pager asks for it again. destroyItem only detaches the view, so cached pages keep their
 * state. Flag dates stored on the adapter are given to each page as it is created.
 */
package com.draremex.academy.view.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.CalendarData;

import java.util.List;

import org.joda.time.DateTime;

public class WeekAdapter extends PagerAdapter {

    private SparseArray<WeekView> mViews;

    private TypedArray mArray;

    private Context mContext;

    private WeekCalendarView mWeekCalendarView;

    private DateTime mStartDate;

    private int mWeekCount = 15;

    private int mWeekIndex = 7;

    protected List<CalendarData> mFlagDatas;

    public void setMonthFlagDatas(List<CalendarData> datas) {
        Ln.e("setMonthFlagDatas");
        this.mFlagDatas = datas;
        // Pages already cached are not changed here; WeekCalendarView pushes the flags to them
        // itself.
        notifyDataSetChanged();
    }


    public WeekAdapter(Context context, TypedArray array, WeekCalendarView weekCalendarView) {
        mContext = context;
        mArray = array;
        mWeekCalendarView = weekCalendarView;

        mViews = new SparseArray<>();

        initStartDate();
    }

    private void initStartDate() {
        mStartDate = new DateTime();
        // Joda numbers days 1 (Monday) to 7 (Sunday), so % 7 turns Sunday into 0 and the date
        // moves back to the latest Sunday. For example, a Wednesday (3) moves back 3 days, and a
        // Sunday (7 % 7 = 0) stays put. The time of day is kept.
        mStartDate = mStartDate.plusDays(-(mStartDate.getDayOfWeek() % 7));
    }

    @Override
    public int getCount() {
        return mWeekCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView view = mViews.get(position);
        if (view == null) {
            view = instanceWeekView(position);
        }
        container.addView(view);
        // This is the same view that was just added, because instanceWeekView caches it before
        // returning.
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

    public int getWeekCount() {
        return mWeekCount;
    }

    /**
     * Week start dates are fixed when a page is created, so call this before pages are
     * instantiated. It does not notify the pager.
     */
    public void setWeekCount(int weekCount, int weekSel) {
        this.mWeekCount = weekCount;
        this.mWeekIndex = weekSel;
    }

    public WeekView instanceWeekView(int position) {
        // With mWeekIndex 7, position 5 gives an offset of -2, so the page starts two Sundays
        // before the current one.
        int offsetPos = position - mWeekIndex;
        DateTime startDate = mStartDate.plusWeeks(offsetPos);
        WeekView weekView = new WeekView(mContext, mArray, startDate);
        weekView.setId(position);
        weekView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        weekView.setOnWeekClickListener(mWeekCalendarView);
        weekView.invalidate();
        weekView.setMonthFlagDatas(mFlagDatas);
        mViews.put(position, weekView);
        return weekView;
    }
}
