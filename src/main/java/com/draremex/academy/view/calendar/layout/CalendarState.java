/*
 * Two states CalendarAnimation uses to choose its scroll direction.
 */
package com.draremex.academy.view.calendar.layout;

public enum CalendarState {

    OPEN,

    CLOSE
}
