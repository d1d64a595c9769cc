/*
 * Callback contract: a single method that receives a MotionEvent and returns a boolean.
 */
package com.draremex.academy.discover.listener;

import android.view.MotionEvent;

public interface FragmentOnTouchListener {
    boolean onTouch(MotionEvent ev);
}
