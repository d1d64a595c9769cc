package com.draremex.academy.course.calendar.week;

/**
 * WeekCalendarView implements this and reports clicks outside the start/end range separately.
 */
public interface OnWeekClickListener {

    /**
     * 点击某一个日期
     *
     * @param isClick 是否是点击事件
     * @param isMonthOrWeekClick 是否点击了月或周视图
     * @param isScroll 是否是滑动事件
     */
    void onClickDate(boolean isClick, boolean isMonthOrWeekClick,
                     boolean isScroll, int year, int month, int day);
}
