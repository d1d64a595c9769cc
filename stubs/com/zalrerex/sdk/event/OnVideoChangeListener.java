package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of the live video's start, stop and mode. No video arrives, so it is never called.
 */
public interface OnVideoChangeListener {

    void onVideoStart(int mode);

    void onVideoStop(int mode);

    void onVideoModeChanging(int oldMode, int newMode);

    void onVideoModeChanged();

    void onCameraShow();

    void onCameraHide();
}
