/*
 * Callback with one method that passes a boolean open flag.
 */
package com.draremex.academy.course.calendar;

/**
 * 手势
 */
public interface OnCalendarOpenListener {

	public void onCalendarOpen(boolean open);

}
