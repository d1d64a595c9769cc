/*
 * Callback for a task's state change; the queue implements it and passes each call on to its own
 * listeners.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

public interface HXDownloadTaskListener {
    void handleStateChanged(HXDownloadTask task);
}
