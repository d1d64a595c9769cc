/*
 * Callback contract for lecture download events. LectureStatusDeliver both implements it and calls
 * it on its registered listeners, on the main thread except in its delete method.
 */
package com.draremex.academy.downloader;

import com.draremex.academy.network.databean.LectureDownload;

public interface OnLectureDownloadListener {

    void onWait(LectureDownload downloadData);

    void onStart(LectureDownload downloadData);

    void preProgress(LectureDownload downloadData);

    void onProgress(LectureDownload downloadData);

    void onFinish(LectureDownload downloadData);

    void onCancel(LectureDownload downloadData);

    void onDelete(LectureDownload downloadData);

    void onError(LectureDownload downloadData);

}
