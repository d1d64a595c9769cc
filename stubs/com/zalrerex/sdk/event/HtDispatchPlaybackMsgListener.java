package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of a recording's chat or question messages being loaded. The stand-in SDK reaches no server, so it never calls it.
 */
public interface HtDispatchPlaybackMsgListener {

    void getPlaybackMsgSuccess(int count);

    void getPlaybackMsgFail(String reason);
}
