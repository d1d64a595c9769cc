/*
 * Marker type returned by a task's getExecutor; it declares no methods.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

public interface HXDownloadExecutor {
}
