/*
 * Callback reporting that a calendar opened, flagged by whether it opened by default.
 */
package com.draremex.academy.view.calendar;

public interface OnCalendarOpenListener {
    void onCalendarOpen(boolean defaultOpen);
}
