/*
 * Pager adapter that maps page positions to consecutive months, counting from the start month in
 * CalendarSharedSession through its end month. Each page is a MonthView built on first request,
 * cached by position in a SparseArray and reused afterwards. All pages share one TypedArray, one
 * flag list and one click listener. refresh redraws the cached pages after flag data changes.
 */
package com.draremex.academy.course.calendar.month;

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

public class MonthAdapter extends PagerAdapter {

    private int mMonthCount;

    private Context mContext;
    private TypedArray mArray;
    private MonthCalendarView mMonthCalendarView;
    private SparseArray<MonthView> mViews;
    // 标记数据
    private List<CalendarBean> mFlagDatas;
    private long startTime;// 开始的时间(1970年到设置的时间的毫秒数)

    public MonthAdapter(Context context, TypedArray array, MonthCalendarView monthCalendarView,
            List<CalendarBean> flagDatas) {
        this.mContext = context;
        this.mArray = array;
        this.mMonthCalendarView = monthCalendarView;
        this.mViews = new SparseArray<>();
        this.mFlagDatas = flagDatas;

        final CalendarSharedSession sharedSession = CalendarSharedSession.getInstance();

        CalendarBean mStartCalendar = sharedSession.getStartCalendar();
        CalendarBean mEndCalendar = sharedSession.getEndCalendar();
        startTime = mStartCalendar.getTime();
        // The +1 counts both end months, so a start and end in the same month give one page. A
        // result of 0, when the end month lies just before the start, becomes 12.
        mMonthCount = CalendarUtils.getMonthsAgo(mStartCalendar.getYear(), mStartCalendar.getMonth(),
                mEndCalendar.getYear(), mEndCalendar.getMonth()) + 1;// 涵盖首尾2个月
        if (mMonthCount == 0) {
            mMonthCount = 12;
        }
    }

    @Override
    public int getCount() {
        return mMonthCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem only detaches the view and leaves it in mViews, so a page that scrolls back
        // into range reuses the same MonthView and its state.
        if (mViews.get(position) == null) {
            int[] yearAndMonth = getYearAndMonth(position); // 0 为年 1 为月
            MonthView monthView = new MonthView(mContext, mArray, yearAndMonth[0], yearAndMonth[1]);
            monthView.setMonthFlagDatas(mFlagDatas);
            monthView.setId(position);
            monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.invalidate();
            monthView.setOnDateClickListener(mMonthCalendarView);
            mViews.put(position, monthView);

        }

        container.addView(mViews.get(position));

        return mViews.get(position);
    }

    /**
     * 获取年和月
     * 
     * @param position
     * @return
     */
    private int[] getYearAndMonth(int position) {
        int[] ym = new int[2];
        // Position 0 is the start month, and plusMonths crosses year boundaries, so from a
        // November start, position 2 gives January of the next year.
        DateTime monthOffsetDate = new DateTime(startTime).plusMonths(position);
        ym[0] = monthOffsetDate.getYear();
        ym[1] = monthOffsetDate.getMonthOfYear();
        return ym;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public SparseArray<MonthView> getViews() {
        return mViews;
    }

    public void refresh() {
        if (mViews == null || mViews.size() == 0) {
            return;
        }

        // PagerAdapter's default getItemPosition keeps existing pages, so notifyDataSetChanged
        // does not rebuild them. Each cached view is therefore invalidated so it redraws with the
        // current flags.
        notifyDataSetChanged();
        for (int i = 0; i < mViews.size(); i++) {
            int key = mViews.keyAt(i);
            View view = mViews.get(key);
            if (view != null) {
            	view.invalidate();
            }
        }
    }
}
