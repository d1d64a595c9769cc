/*
 * Callback that receives a watch time as an int value.
 */
package com.draremex.academy.listener;

public interface OnWatchTimeListener {
    void onWatchTime(int time);
}
