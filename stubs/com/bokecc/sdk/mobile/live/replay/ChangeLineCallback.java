package com.bokecc.sdk.mobile.live.replay;

/**
 * Stand-in for the CC live SDK's callback of a replay line switch.
 */
public interface ChangeLineCallback {

    void onChangeLine(int oldLine, int newLine);
}
