/*
 * Scroll callback that reports whether the list is being dragged.
 */
package com.draremex.academy.listener;

/**
 * 滑动回调
 **/
public interface OnScrollIdleListener {
    void onScrollIdle(boolean isDragging);
}
