/*
 * Listener that is handed the affected DownloadInfo on next, progress and remove events.
 */
package cn.dalmevia.android.downloader.callback;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

public interface OnDownloadListener {
    void onNext(DownloadInfo downloadInfo);
    void onProgress(DownloadInfo downloadInfo);
    void onRemove(DownloadInfo downloadInfo);
}
