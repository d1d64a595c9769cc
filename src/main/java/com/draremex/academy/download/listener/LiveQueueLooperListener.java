/*
 * Base for listeners told about queued live downloads one at a time; subclasses implement the
 * one-argument onNext.
 */
package com.draremex.academy.download.listener;

import com.draremex.academy.network.databean.LiveDownload;

public abstract class LiveQueueLooperListener {

    public final void onNext(LiveDownload live, int index) {
    }

    public abstract void onNext(LiveDownload live);
}
