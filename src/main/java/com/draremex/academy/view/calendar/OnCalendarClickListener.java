/*
 * Callback contract for calendar date taps, taps outside dates, and page changes reported by date
 * or by week.
 */
package com.draremex.academy.view.calendar;

public interface OnCalendarClickListener {
    void onClickDate(boolean isCurrMonth, boolean isHasData, boolean isEffective, int year, int month, int day);

    void onClickOut(int year, int month, int row);

    void onPageChange(int year, int month, int day, int week);

    void onPageChange(boolean isCurrentMonth, int wesek);
}
