/*
 * Animates the calendar between open and closed. On every frame it shifts the layout by a fixed
 * distance: up when the given state is OPEN, down otherwise. onCalendarScroll's clamps stop the
 * motion at either end.
 */
package com.draremex.academy.course.views;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.draremex.academy.course.calendar.CalendarState;

public class CalendarAnimation extends Animation {
    private CalendarState mState;
    private CalendarLayout mCalendarLayout;
    private float mDistanceY;

    public CalendarAnimation(CalendarLayout layout, CalendarState state, float distanceY) {
        this.mCalendarLayout = layout;
        this.mState = state;
        this.mDistanceY = distanceY;

        setDuration(400);
        setInterpolator(new DecelerateInterpolator(1.5f));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime is not used, so total travel grows with the number of frames drawn, and
        // only those clamps bound it.
        if (mState == CalendarState.OPEN) {
            mCalendarLayout.onCalendarScroll(mDistanceY);
        } else {
            mCalendarLayout.onCalendarScroll(-mDistanceY);
        }
    }
}
