package com.draremex.academy.view.calendar.month;

/**
 * Months are 1-12 and day is the day of the month, as MonthView passes them.
 */
public interface OnMonthClickListener {

    /**
     * 点击上月日期
     */
    void onClickLastMonth(boolean isClick, int year, int month, int day);

    /**
     * 点击下月日期
     */
    void onClickNextMonth(boolean isClick, int year, int month, int day);

    /**
     * 点击当月日期
     */
    void onClickThisMonth(boolean isClick, boolean isMonthOrWeek, boolean isScrolling, int year, int month, int day);
}
