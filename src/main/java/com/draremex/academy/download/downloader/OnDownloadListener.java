/*
 * Declares the callbacks for each stage of a video download, from waiting through start, progress,
 * finish, cancel, delete and error. Each callback receives the VideoDownload it concerns.
 * DefaultDownloadListener gives every method an empty body, so a subclass overrides only the
 * stages it cares about.
 */
package com.draremex.academy.download.downloader;

import com.draremex.academy.network.databean.VideoDownload;

/**
 * 下载状态监听
 */
public interface OnDownloadListener {
    void onWait(VideoDownload download);

    void onStart(VideoDownload download);

    void preProgress(VideoDownload download);

    void onProgress(VideoDownload download);

    void onFinish(VideoDownload download);

    void onCancel(VideoDownload download);

    void onDelete(VideoDownload download);

    void onError(VideoDownload download);

    /**
     * Abstract only to force subclassing; every method already does nothing.
     */
    abstract class DefaultDownloadListener implements OnDownloadListener {
        @Override
        public void onWait(VideoDownload download) {
        }

        @Override
        public void onStart(VideoDownload download) {
        }

        @Override
        public void preProgress(VideoDownload download) {
        }

        @Override
        public void onProgress(VideoDownload download) {
        }

        @Override
        public void onFinish(VideoDownload download) {
        }

        @Override
        public void onCancel(VideoDownload download) {
        }

        @Override
        public void onDelete(VideoDownload download) {
        }

        @Override
        public void onError(VideoDownload download) {
        }
    }
}
