/*
 * Drives a CalendarLayout through onCalendarScroll for 400 ms with a decelerating curve. Each
 * frame passes the same full distanceY, positive for OPEN and negated otherwise, without scaling
 * it by interpolatedTime, so the number of frames rather than the curve decides how often that
 * step is applied.
 */
package com.draremex.academy.view.calendar.layout;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class CalendarAnimation extends Animation {

    private CalendarLayout mCalendarLayout;
    private CalendarState mState;
    private float mDistanceY;

    public CalendarAnimation(CalendarLayout calendarLayout, CalendarState state, float distanceY) {
        mCalendarLayout = calendarLayout;
        mState = state;
        mDistanceY = distanceY;
        setDuration(400);
        setInterpolator(new DecelerateInterpolator(1.5f));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (mState == CalendarState.OPEN) {
            mCalendarLayout.onCalendarScroll(mDistanceY);
        } else {
            mCalendarLayout.onCalendarScroll(-mDistanceY);
        }
    }

}
