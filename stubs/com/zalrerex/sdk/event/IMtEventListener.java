package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener of media events of the SDK's whiteboard (PPT) page.
 */
public interface IMtEventListener {

    void mediaStop();
}
