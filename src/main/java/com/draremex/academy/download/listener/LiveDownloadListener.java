/*
 * Turns download-task callbacks into one abstract change signal. Connect, progress, error, pause
 * and both unzip callbacks each read the task's tag under key 861 and call onChanged with that tag
 * as a string id and a null LiveDownload. onCompleted does nothing. Subclasses supply onChanged.
 */
package com.draremex.academy.download.listener;

import com.draremex.academy.network.databean.LiveDownload;

import unnamed.DownloadAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class LiveDownloadListener extends DownloadAdapter {
    public LiveDownloadListener() {

    }

    public abstract void onChanged(String id, LiveDownload liveDownload);

    @Override
    public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        extractCCDownloadInfo(task);
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {

    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        extractCCDownloadInfo(task);
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        extractCCDownloadInfo(task);
    }

    @Override
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        extractCCDownloadInfo(task);
    }

    @Override
    public void onUnZipError(BaseDownloadTask task) {
        extractCCDownloadInfo(task);
    }

    @Override
    public void onUnZipFinish(BaseDownloadTask task, String unZipFile) {
        extractCCDownloadInfo(task);
    }

    private void extractCCDownloadInfo(BaseDownloadTask task) {
        // String.valueOf receives an Object here, so a null task or a null tag value gives the
        // text "null" as the id rather than a null reference.
        onChanged(String.valueOf(task != null ? task.getTag(861) : null), null);
    }

    private void extractGSDownloadInfo(final String merge_id) {
        if (merge_id != null) {
            onChanged(merge_id, null);
        }
    }
}
