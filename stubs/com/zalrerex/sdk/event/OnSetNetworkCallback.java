package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's callback of a stream line switch.
 */
public interface OnSetNetworkCallback {

    void onSwitchSuccess();

    void onSwitchError(String error);
}
