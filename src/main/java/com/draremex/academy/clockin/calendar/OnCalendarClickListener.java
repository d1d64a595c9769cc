package com.draremex.academy.clockin.calendar;

/**
 * 日历点击监听器
 */
public interface OnCalendarClickListener {

    /**
     * 点击事件
     */
    void onClickDate(boolean libChooseDate, boolean isMonthClick, boolean dateLimit, int year, int month, int day);


    /**
     * 在点击在多布局之外的部分，会执行该函数
     */
    void onClickOut(int year, int month, int day);


    /**
     * 用于月视图切换日期后的回调
     */
    void onPageChange(int year, int month, int day, int weeks);

    /**
     * 月视图和周视图切换时的回调
     *
     * @param isMonthChange true为月，false为周
     * @param weeks         the position of the weeks when monthChange is false
     */
    void onPageChange(boolean isMonthChange, int weeks);


}
