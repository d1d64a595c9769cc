package com.zalrerex.sdk.offline;

/**
 * Stand-in for the live SDK's state of offline (downloaded) playback, reset when the SDK is released.
 * The stand-in keeps no offline state.
 */
public class OfflineState {

    public static void reset() {
    }
}
