package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

/**
 * Stand-in for PlayerBase's gesture listener of a cover that reacts to touches on the video.
 */
public interface OnTouchGestureListener {

    void onSingleTapUp(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onLongPress(MotionEvent event);

    void onEndGesture();
}
