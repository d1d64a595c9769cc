/*
 * Callback contract for the video download lifecycle, with the same eight events as the lecture
 * contract but taking a VideoDownload: waiting, start, pre-progress, progress, finish, cancel,
 * delete and error. The nested DefaultDownloadListener gives every event an empty body, so a
 * subclass overrides only the events it handles.
 */
package com.draremex.academy.downloader;

import com.draremex.academy.network.databean.VideoDownload;

public interface OnDownloadListener {

    void onWait(VideoDownload downloadData);

    void onStart(VideoDownload downloadData);

    void preProgress(VideoDownload downloadData);

    void onProgress(VideoDownload downloadData);

    void onFinish(VideoDownload downloadData);

    void onCancel(VideoDownload downloadData);

    void onDelete(VideoDownload downloadData);

    void onError(VideoDownload downloadData);

    /**
     * It is abstract although it has no abstract methods, so it must be subclassed, often
     * anonymously, and cannot be instantiated directly.
     */
    abstract class DefaultDownloadListener implements OnDownloadListener {

        @Override
        public void onWait(VideoDownload downloadData) {
        }

        @Override
        public void onStart(VideoDownload downloadData) {

        }

        @Override
        public void preProgress(VideoDownload downloadData) {

        }

        @Override
        public void onProgress(VideoDownload downloadData) {

        }

        @Override
        public void onFinish(VideoDownload downloadData) {

        }

        @Override
        public void onCancel(VideoDownload downloadData) {

        }

        @Override
        public void onDelete(VideoDownload downloadData) {

        }

        @Override
        public void onError(VideoDownload downloadData) {

        }
    }
}
