package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's video quality (definition) of a live stream. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class QualityInfo {

    private int index;
    private String desc;

    public int getIndex() {
        return index;
    }

    public String getDesc() {
        return desc;
    }
}
