/*
 * Forwards drag distances from a GestureDetector to CalendarLayout.onCalendarScroll; distanceY is
 * the previous minus the current y, so an upward drag is positive. onDown returns true so the
 * detector reports the down event as consumed.
 */
package com.draremex.academy.view.calendar.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnCalendarScrollListener extends GestureDetector.SimpleOnGestureListener {

    private CalendarLayout mCalendarLayout;

    public OnCalendarScrollListener(CalendarLayout calendarLayout) {
        mCalendarLayout = calendarLayout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        mCalendarLayout.onCalendarScroll(distanceY);
        return true;
    }

}
