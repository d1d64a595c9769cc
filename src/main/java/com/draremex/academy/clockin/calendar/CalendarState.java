/*
 * Two states of the calendar view: OPEN and CLOSE.
 */
package com.draremex.academy.clockin.calendar;

/**
 * 日历状态，OPEN、CLOSE
 */
public enum  CalendarState {

    OPEN, CLOSE
}
