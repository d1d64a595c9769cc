package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of video connection errors. No connection is made, so it is never called.
 */
public interface VideoConnectListener {

    void connectVideoError(String message);
}
