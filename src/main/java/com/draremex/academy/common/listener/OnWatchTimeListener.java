/*
 * Callback reporting how long playback has been watched, as an integer.
 */
package com.draremex.academy.common.listener;

/**
 * 播放已观看时长监听
 */
public interface OnWatchTimeListener {
    void onWatchTime(int time);
}
