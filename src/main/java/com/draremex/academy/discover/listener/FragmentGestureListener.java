package com.draremex.academy.discover.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gesture listener of the discovery page's touch tracking: it takes every touch (so the
 * detector follows each gesture through) and leaves the handling to the views.
 */
public class FragmentGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
