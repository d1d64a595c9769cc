package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of the video player's loading state. No video is ever loaded, so it is never called.
 */
public interface OnPlayerLoadStateChangeListener {

    void onPlayerLoadStateChange(int loadState);
}
