/*
 * Wraps a LiveDownload given to the constructor. The private field has a getter but no setter, so
 * the stored reference never changes after construction.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.LiveDownload;

public class LiveUpdateEvent {

    private LiveDownload mLiveDownload;

    public LiveUpdateEvent(LiveDownload liveDownload) {
        mLiveDownload = liveDownload;
    }

    public LiveDownload getLiveDownload() {
        return mLiveDownload;
    }
}
