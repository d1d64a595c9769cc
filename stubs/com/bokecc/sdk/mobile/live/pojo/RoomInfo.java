package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's live room settings; the app reads whether chat is banned. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class RoomInfo {

    private boolean ban;

    public boolean isBan() {
        return ban;
    }
}
