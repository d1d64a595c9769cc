/*
 * Contract for one download run by a queue: the task holds its state and byte counts, and the
 * queue sets itself as listener and calls start and stop to run and halt it.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

public interface HXDownloadTask {
    HXDownloadState getState();

    void setState(HXDownloadState state);

    HXDownloadResource getResource();

    long getSoFarBytes();

    void setSoFarBytes(long soFarBytes);

    long getTotalBytes();

    void setTotalBytes(long totalBytes);

    HXDownloadExecutor getExecutor();

    HXDownloadTaskListener getListener();

    void setListener(HXDownloadTaskListener listener);

    void start();

    void stop();
}
