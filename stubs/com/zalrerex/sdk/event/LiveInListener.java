package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of a live room's state. The stand-in SDK reaches no live server, so it never calls it.
 */
public interface LiveInListener {

    void onLaunch();

    void onInitFail(String message);

    void onLiveStart();

    void onLiveStop();

    void memberForceout();

    void memberKick();
}
