package com.draremex.academy.clockin.calendar.month;

/**
 * Click callbacks from MonthView, implemented by MonthCalendarView. Dates for the previous or next
 * month already roll across the year, so month 1 steps back to month 12 of the year before.
 */
public interface OnMonthClickListener {
    /**
     * 选择点击，本月 上边栏或者底部栏改变，滑动或点击
     *
     * @param click       是否是点击
     * @param thisMonth   是本月的点
     * @param fromUser    是否是用户选择，而不是滑动
     * @param selectYear  被选中的年
     * @param selectMonth 被选中的月
     * @param selectDay   被选中的日
     */
    void onClickThisMonth(boolean click, boolean thisMonth, boolean fromUser, int selectYear, int selectMonth, int selectDay);


    /**
     * 点击了上一个月
     *
     * @param click       是否是点击
     * @param lastYear    被选中的年
     * @param lastMonth   被选中的月
     * @param selectDay   被选中的日
     */
    void onClickLastMonth(boolean click, int lastYear, int lastMonth, int selectDay);

    /**
     * 点击了下一个月
     *
     * @param click       是否是点击
     * @param nextYear    被选中的年
     * @param nextMonth   被选中的月
     * @param selectDay   被选中的日
     */
    void onClickNextMonth(boolean click, int nextYear, int nextMonth, int selectDay);

}
