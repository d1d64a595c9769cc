/*
 * Lifecycle states of a download task; the queue moves IDLE, PAUSED and FAILURE tasks to WAITING
 * when they are added.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

public enum HXDownloadState {
    IDLE,
    DOWNLOADING,
    WAITING,
    PAUSED,
    SUCCESS,
    FAILURE;
}
