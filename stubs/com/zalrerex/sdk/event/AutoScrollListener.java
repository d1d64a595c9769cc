package com.zalrerex.sdk.event;

/**
 * Stand-in for the live SDK's listener asked to scroll a recording's message list along with the playback. No playback runs, so it is never called.
 */
public interface AutoScrollListener {

    void scrollToItem(int index);
}
