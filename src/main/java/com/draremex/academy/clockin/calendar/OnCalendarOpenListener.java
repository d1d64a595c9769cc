/*
 * Callback telling a listener whether the calendar opened or closed.
 */
package com.draremex.academy.clockin.calendar;

/**
 * 日历展开，收起监听器
 */
public interface OnCalendarOpenListener {

    void onCalendarOpen(boolean isOpen);
}
