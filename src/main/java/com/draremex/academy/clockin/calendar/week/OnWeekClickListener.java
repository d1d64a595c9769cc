/*
 * Callback a week page uses to report a chosen date, with click, scroll and first-valid flags.
 */
package com.draremex.academy.clockin.calendar.week;

public interface OnWeekClickListener {
    void onClickDate(boolean isClick,boolean isFirstValid,boolean isScroll, int year, int month, int day);
}
