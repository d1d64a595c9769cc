/*
 * Marker type returned by a task's getResource; it declares no methods.
 */
package com.draremex.academy.me.materialdownload.downloader.core;

public interface HXDownloadResource {
}
