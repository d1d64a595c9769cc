package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in for the CC live SDK's broadcast message of a replay, with its time in seconds. The stand-in SDK reaches no CC replay server, so the SDK never makes one; the app reads it in the replay listeners.
 */
public class ReplayBroadCastMsg {

    private String content;
    private int time;

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
