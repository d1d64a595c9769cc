package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of a live room's state. The stand-in SDK, with no live server behind it, calls only onLaunch and onLiveStart (entered, the live runs).
 */
public interface LiveInListener {

    void onLaunch();

    void onInitFail(String message);

    void onLiveStart();

    void onLiveStop();

    void memberForceout();

    void memberKick();
}
