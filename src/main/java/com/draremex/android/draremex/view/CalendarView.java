/*
 * Turns a start and end date into a list of Month entries, each holding a year and a zero-based
 * Calendar month, and hands it to the CalcMonthAdapter made in the constructor. init must be
 * called before any month rows appear.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.draremex.android.draremex.adapter.CalcMonthAdapter;
import com.draremex.android.draremex.domain.Month;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The study calendar: one row per month from the start date's month to the end date's month.
 */
public class CalendarView extends ListView {

    private final CalcMonthAdapter adapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new CalcMonthAdapter(context);
        setAdapter(adapter);
    }

    /** Shows the months from start to end, both included. */
    public void init(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        // Moving to day 1 means each add of one month lands on the first of the next month.
        from.set(Calendar.DAY_OF_MONTH, 1);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        List<Month> months = new ArrayList<>();
        // A start in November and an end in February of the next year give four rows; an end month
        // before the start month gives an empty list.
        while (from.get(Calendar.YEAR) < to.get(Calendar.YEAR)
                || (from.get(Calendar.YEAR) == to.get(Calendar.YEAR) && from.get(Calendar.MONTH) <= to.get(Calendar.MONTH))) {
            Month month = new Month();
            month.setYear(from.get(Calendar.YEAR));
            month.setMonth(from.get(Calendar.MONTH));
            months.add(month);
            from.add(Calendar.MONTH, 1);
        }
        // Integer division, so a 1920-pixel-high screen gives 640-pixel rows.
        adapter.setOneHeight(getResources().getDisplayMetrics().heightPixels / 3);
        adapter.setDatas(months);
    }
}
