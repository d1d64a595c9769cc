/*
 * Callback that receives the first and last visible list positions.
 */
package com.draremex.academy.listener;

/**
 * 获取列表可见position
 **/
public interface OnVisiblePositonListener {
    void onVisiblePosition(int firstPosition, int lastPosition);
}
