/*
 * A smooth scroller that always lines up the target view's start with the container's start.
 */
package com.draremex.academy.view.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class OutlineLinearSmoothScroller extends LinearSmoothScroller {
    public OutlineLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference is ignored. For example, viewStart 300 and boxStart 0 give -300, which
        // moves the view 300 pixels toward the start.
        return (boxStart - viewStart);
    }
}
