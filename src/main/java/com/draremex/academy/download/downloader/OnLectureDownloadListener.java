/*
 * Lecture download stage callbacks; LectureStatusDeliver both implements them and replays them to
 * registered listeners.
 */
package com.draremex.academy.download.downloader;

import com.draremex.academy.network.databean.LectureDownload;

/**
 * 下载状态监听
 */
public interface OnLectureDownloadListener {
    void onWait(LectureDownload download);

    void onStart(LectureDownload download);

    void preProgress(LectureDownload download);

    void onProgress(LectureDownload download);

    void onFinish(LectureDownload download);

    void onCancel(LectureDownload download);

    void onDelete(LectureDownload download);

    void onError(LectureDownload download);
}
