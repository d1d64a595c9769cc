/*
 * Horizontal pager of week rows whose page index counts weeks from the shared session's start
 * date, and it opens on the page for today. Taps coming back from each WeekView are checked
 * against the session's start and end dates, then passed to the registered OnCalendarClickListener
 * as either an out-of-range tap or a date pick. Selecting a page reports the change and then
 * replays a non-click selection of that week's default date through the same path. Flag data lives
 * in one list shared with the adapter and is replaced in place.
 */
package com.draremex.academy.clockin.calendar.week;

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

import com.draremex.app.android.DraremexAcademy.h4.R;

public class WeekCalendarView extends ViewPager implements OnWeekClickListener {
    private WeekAdapter mWeekAdapter;
    private OnCalendarClickListener mOnCalendarClickListener;
    /**
     * Field initializers run before the constructor body, so the adapter created in initAttrs
     * receives this exact list.
     */
    private List<ClockInCalendarBean> mFlagDatas = new ArrayList<ClockInCalendarBean>();

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        // The listener is added after initAttrs has set the starting page, so that first jump
        // never reaches onPageSelected.
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initWeekAdapter(context,array);
    }

    private void initWeekAdapter(Context context,TypedArray array){
        Ln.e("initWeekAdapter");
        mWeekAdapter = new WeekAdapter(context,array, this,mFlagDatas);
        setAdapter(mWeekAdapter);

        SharedSession sharedSession = SharedSession.getInstance();
        ClockInCalendarBean startCalendar = sharedSession.getStartCalendar();
        ClockInCalendarBean todayCalendar = sharedSession.getTodayCalendar();

        // Uses the same getWeeksAgo measure the adapter uses for its page count, so today's week
        // offset from the start date becomes the page index.
        setCurrentItem(CalendarUtils.getWeeksAgo(startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDayA(),
                todayCalendar.getYear(), todayCalendar.getMonth(), todayCalendar.getDayA()));
    }

    @Override
    public void onClickDate(boolean isClick,boolean isFirstValid,boolean isScroll, int year, int month, int day) {
        Ln.e("clickThisWeek isClick = " + isClick + " isScroll = " + isScroll + " year = " + year + " month = " + month + " day = " + day);
        if (mOnCalendarClickListener == null) {
            return;
        }
        ClockInCalendarBean clockInCalendarBean = new ClockInCalendarBean(year,month,day);
        // Only a real tap is range-checked: a date before the start or after the end (both bounds
        // inclusive) goes to onClickOut, and anything else goes to onClickDate. Calls with isClick
        // false, such as the replay from onPageSelected, are forwarded unchecked.
        if (isClick && !isScroll){
            if (clockInCalendarBean.compareTo(SharedSession.getInstance().getStartCalendar()) < 0 || clockInCalendarBean.compareTo(SharedSession.getInstance().getEndCalendar())>0){
                mOnCalendarClickListener.onClickOut(year,month,day);
            }else {
                mOnCalendarClickListener.onClickDate(isClick,isFirstValid, isScroll,year, month, day);
            }
        }else {
            mOnCalendarClickListener.onClickDate(isClick,isFirstValid, isScroll,year, month, day);
        }

    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<WeekView> getWeekViews() {
        return mWeekAdapter.getViews();
    }

    public WeekAdapter getWeekAdapter() {
        return mWeekAdapter;
    }

    public WeekView getCurrentWeekView() {
        // Returns null when the current page has not been instantiated yet.
        return getWeekViews().get(getCurrentItem());
    }

    public void setMonthFlagDatas(List<ClockInCalendarBean> monthFlagDatas) {
        // A list that ListUtils rejects as empty leaves the previous flags in place instead of
        // clearing them.
        if (ListUtils.isNotEmpty(monthFlagDatas)){
            this.mFlagDatas.clear();
            this.mFlagDatas.addAll(monthFlagDatas);
        }
        // The default getItemPosition keeps built pages, so existing views are not redrawn here;
        // refreshWeekAdapter does that.
        mWeekAdapter.notifyDataSetChanged();
    }
    private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // A page not yet built is absent from the cache, and the selection is then ignored.
            WeekView childAt = getWeekAdapter().getViews().get(position);

            if (null != childAt) {
                if (null != mOnCalendarClickListener) {
                    mOnCalendarClickListener.onPageChange(position, childAt.getDefYear(), childAt.getDefMonth(), childAt.getDefDay());
                }
                // Replays the page's default date with isClick false. It comes back through
                // onClickDate and is forwarded without the range check.
                childAt.clickThisWeek(false,false, childAt.getDefYear(), childAt.getDefMonth(), childAt.getDefDay());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 只有一页时不让滚动
        if (getCurrentItem() == 0 && getChildCount() == 0){
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Mirrors onTouchEvent so that a drag cannot start through interception either.
        if (getCurrentItem() == 0 && getChildCount() == 0){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void refreshWeekAdapter(){
        if (mWeekAdapter != null){
            mWeekAdapter.refresh();
        }
    }
}
