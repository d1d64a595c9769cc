package com.draremex.academy.view.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.CalendarUtils;

import java.util.List;

/**
 * One page per month, from the session's start calendar month to its end calendar month (both set
 * by CalendarLayout). Month views are cached by position and reused when a page comes back.
 */
public class MonthAdapter extends PagerAdapter {

    private Context mContext;
    private TypedArray mArray;
    private MonthCalendarView mMonthCalendarView;
    private SparseArray<MonthView> mViews;
    private List<CalendarData> mFlagDatas;
    private int mStartYear;
    private int mStartMonth;
    private int mMonthCount;

    public MonthAdapter(Context context, TypedArray array, MonthCalendarView monthCalendarView) {
        mContext = context;
        mArray = array;
        mMonthCalendarView = monthCalendarView;
        mViews = new SparseArray<>();

        CalendarData start = SharedSession.getInstance().getStartCalendar();
        CalendarData end = SharedSession.getInstance().getEndCalendar();
        mStartYear = start.getYear();
        mStartMonth = start.getMonth();
        // Both end months get a page: last, this and next month give 3.
        mMonthCount = CalendarUtils.getMonthsAgo(start.getYear(), start.getMonth(), end.getYear(), end.getMonth()) + 1;
    }

    public void setMonthFlagDatas(List<CalendarData> datas) {
        mFlagDatas = datas;
    }

    @Override
    public int getCount() {
        return mMonthCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // destroyItem never removes entries from mViews, so a page built again keeps its selection.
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
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    /**
     * Year and month (1-12) of a page: position 0 is the start month.
     */
    private int[] getYearAndMonth(int position) {
        int months = mStartYear * 12 + (mStartMonth - 1) + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public SparseArray<MonthView> getViews() {
        return mViews;
    }

    /**
     * Gives the current flags to every cached page and redraws it.
     */
    public void refresh() {
        for (int i = 0; i < mViews.size(); i++) {
            MonthView view = mViews.valueAt(i);
            if (view != null) {
                view.setMonthFlagDatas(mFlagDatas);
            }
        }
        notifyDataSetChanged();
    }
}
