/*
 * Enumerates the two calendar states, OPEN and CLOSE, with no behaviour attached.
 */
package com.draremex.academy.course.calendar;

/**
 * 日历状态
 */
public enum CalendarState {

    OPEN, CLOSE
}
