package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's result callback of a message sent to the live room.
 */
public interface Callback {

    void success(Object result);

    void failed(String error);
}
