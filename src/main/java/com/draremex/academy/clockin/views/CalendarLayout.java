/*
 * Groups a month calendar, a week calendar and a content area that are declared as children in
 * layout XML, and hands them to a MyClockInHelper that callers reach through getMyClockInHelper.
 * The constructor passes the styled attributes and then calls initDate; the views are bound only
 * after inflation finishes.
 */
package com.draremex.academy.clockin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.calendar.month.MonthCalendarView;
import com.draremex.academy.clockin.calendar.week.WeekCalendarView;

public class CalendarLayout extends LinearLayout {

    private MonthCalendarView mMonthCalendarView;
    private WeekCalendarView mWeekCalendarView;
    private LinearLayout mLayoutContent;
    /**
     * Created in a field initializer, which runs after the superclass constructor, so getContext
     * already returns the context passed in.
     */
    private MyClockInHelper myClockInHelper = new MyClockInHelper(getContext());

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myClockInHelper.initAttrs(context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout));
        myClockInHelper.initDate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from the enclosing XML, so they can only be found here, once inflation
        // has finished.
        mMonthCalendarView = (MonthCalendarView) findViewById(R.id.month_calendar);
        mWeekCalendarView = (WeekCalendarView) findViewById(R.id.week_calendar);
        mLayoutContent = (LinearLayout) findViewById(R.id.layout_content);
        myClockInHelper.setBindView(mMonthCalendarView, mWeekCalendarView, mLayoutContent);
    }

    public MyClockInHelper getMyClockInHelper() {
        return myClockInHelper;
    }


}
