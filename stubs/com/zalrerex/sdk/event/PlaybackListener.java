package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of a recording's set-up. The stand-in SDK reaches no server, so it never calls it.
 */
public interface PlaybackListener {

    void initSuccess();

    void onInitFail(String message);
}
