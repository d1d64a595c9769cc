package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's error reporting: the listener of SDK errors, and the reset when the SDK
 * is released. The stand-in SDK reports no errors.
 */
public class ErrorEvent {

    /** Listener of SDK errors. */
    public interface OnErrorListener {
        void error(int errorCode, String message);
    }

    public static void release() {
    }
}
