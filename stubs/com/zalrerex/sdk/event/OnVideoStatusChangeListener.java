package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of a recording's playback state. No recording plays, so it is never called.
 */
public interface OnVideoStatusChangeListener {

    void onVideoStatusChange(int status, String message);
}
