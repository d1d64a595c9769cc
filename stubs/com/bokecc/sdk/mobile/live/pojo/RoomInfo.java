package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's live room settings; the app reads whether chat is banned. The stand-in SDK makes one at login (chat allowed); the app reads it in the listeners.
 */
public class RoomInfo {

    private boolean ban;

    public boolean isBan() {
        return ban;
    }
}
