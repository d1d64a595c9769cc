/*
 * Callbacks an HXHttpDownloadExecutor makes on completion, failure and progress, each passing the
 * executor itself.
 */
package com.draremex.academy.me.materialdownload.downloader.http;

public interface HXHttpDownloadListener {
    void handleCompleted(HXHttpDownloadExecutor executor);

    void handleFailure(HXHttpDownloadExecutor executor, Throwable e);

    void handleProgress(HXHttpDownloadExecutor executor, int soFarBytes, int totalBytes);
}
