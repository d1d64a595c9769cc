package com.zalrerex.sdk;

/**
 * Stand-in for the live SDK's reaction to connectivity changes of a {@link BasicSdk}. It keeps
 * whether the device is connected; the stand-in SDK has no stream to restore.
 */
public class NetStateHandler {

    private final BasicSdk sdk;
    private boolean connected = true;

    NetStateHandler(BasicSdk sdk) {
        this.sdk = sdk;
    }

    public void onNetStateChanged(boolean isConnected) {
        this.connected = isConnected;
    }
}
