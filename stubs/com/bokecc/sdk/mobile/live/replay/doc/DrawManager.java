package com.bokecc.sdk.mobile.live.replay.doc;

/**
 * Stand-in for the CC live SDK's keeper of what is drawn on replay documents. Nothing is drawn, so
 * releasing it has nothing to free.
 */
public class DrawManager {

    private static final DrawManager INSTANCE = new DrawManager();

    public static DrawManager get() {
        return INSTANCE;
    }

    public void release() {
    }
}
