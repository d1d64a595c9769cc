/*
 * Receives MonthView cell taps, with one callback each for previous-month, shown-month and
 * next-month cells.
 */
package com.draremex.academy.course.calendar.month;

public interface OnMonthClickListener {

	public void onClickLastMonth(boolean hasTask, int year, int month, int day);

	public void onClickThisMonth(boolean hasTask, boolean isWatch, boolean showNotice, int year, int month, int day);

	public void onClickNextMonth(boolean hasTask, int year, int month, int day);

}
