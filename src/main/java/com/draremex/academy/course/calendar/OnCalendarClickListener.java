package com.draremex.academy.course.calendar;

/**
 * 点击回调
 */
public interface OnCalendarClickListener {
    /**
     * 点击某一天的回调
     * 
     * @param isClickLastArea
     *            是否是上个月区域
     * @param isClickNextArea
     *            是否是下个月区域
     * @param isClick
     *            是否是点击
     * @param year
     *            年
     * @param month
     *            月 [1-12]
     * @param day
     *            日
     */
    void onClickDate(boolean isClickLastArea, boolean isClickNextArea, boolean isClick, int year, int month, int day);

    /**
     * 点击某月区域外或其他不可点击区域的回调
     *
     * @param year
     * @param month
     * @param day
     */
    void onClickOut(int year, int month, int day);

    /**
     * 月份切换的回调
     * 
     * @param monthPosition
     * @param year
     * @param month
     * @param day
     */
    void onPageChange(int monthPosition, int year, int month, int day);

    /**
     * MonthCalendarView calls this right after the year/month/day overload, passing the page's
     * start and end times from MonthView.
     */
    void onPageChange(int monthPosition, long startTime, long endTime);
    
	void onPageChange(boolean scroll, int monthPosition);
}
