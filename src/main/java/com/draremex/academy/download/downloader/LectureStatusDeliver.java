/*
 * Moves lecture download events from whatever thread reports them onto the main thread, then fans
 * them out to registered listeners. Each callback wraps the download in a Message whose what is
 * one of the MSG_TYPE codes and posts it to a main-looper Handler; handleMessage passes it to
 * deliver, which calls the matching method on every listener in registration order. Finish, cancel
 * and error first remove the task from the LectureDownloader singleton on the calling thread.
 * Cancel and error also delete the ".tmp" file, and finish may upload a download record. delete()
 * skips the handler and notifies listeners directly.
 */
package com.draremex.academy.download.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.network.databean.StudyDownloadRecord;
import com.draremex.academy.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载状态发送器
 */
class LectureStatusDeliver implements OnLectureDownloadListener {
    /**
     * Codes carried in Message.what; each value selects exactly one branch in deliver, so the
     * eight values must stay distinct.
     */
    static final int MSG_TYPE_WAIT = 0;
    static final int MSG_TYPE_START = 1;
    static final int MSG_TYPE_PRE_PROGRESS = 2;
    static final int MSG_TYPE_PROGRESS = 3;
    static final int MSG_TYPE_FINISH = 4;
    static final int MSG_TYPE_CANCEL = 5;
    static final int MSG_TYPE_DELETE = 6;
    static final int MSG_TYPE_ERROR = 7;

    /**
     * Holds no duplicates because add checks contains first, so each listener gets one call per
     * event.
     */
    private List<OnLectureDownloadListener> listeners = new ArrayList<>();

    /**
     * Bound to the main looper, so deliver runs on the UI thread no matter which thread posted; a
     * message without obj is delivered with a null download.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                deliver((LectureDownload) msg.obj, msg.what);
            } else {
                deliver(null, msg.what);
            }
        }
    };

    /**
     * Null and already-registered listeners are ignored.
     */
    void addOnLectureDownloadListener(OnLectureDownloadListener listener) {
        if (listeners != null && listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removal matches by equals, as List.contains and List.remove do; an unknown listener is a
     * no-op.
     */
    void removeOnLectureDownloadListener(OnLectureDownloadListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onWait(LectureDownload download) {
        sendMassage(download, MSG_TYPE_WAIT);
    }

    @Override
    public void onStart(LectureDownload download) {
        sendMassage(download, MSG_TYPE_START);
    }

    @Override
    public void preProgress(LectureDownload download) {
        sendMassage(download, MSG_TYPE_PRE_PROGRESS);
    }

    @Override
    public void onProgress(LectureDownload download) {
        sendMassage(download, MSG_TYPE_PROGRESS);
    }

    @Override
    public void onFinish(LectureDownload download) {
        // The task is removed right away on the calling thread, before listeners see onFinish
        // later on the main thread.
        LectureDownloader.getInstance().removeTask(download);
        sendMassage(download, MSG_TYPE_FINISH); // 下载结束

        // 判断当前下载的课程信息，是否需要上传下载记录
        if (download.isUpload()) {
            // The record copies type, URL, media id and module id from the download and is sent
            // with a null callback, so its outcome is not observed here.
            StudyDownloadRecord record = new StudyDownloadRecord();
            record.setDownloadType(download.getLectureType());
            record.setDownloadUrl(download.getUrl());
            record.setMediaId(download.getMediaId());
            record.setGoodsModuleId(download.getGoodsModuleId());
            DataProvider.saveStudyDownloadRecord(record, null); // 上传下载记录
        }
    }

    @Override
    public void onCancel(LectureDownload download) {
        LectureDownloader.getInstance().removeTask(download);

        // The temp name is the target path plus ".tmp", e.g. "/d/a.pdf" becomes "/d/a.pdf.tmp";
        // the result of delete is ignored.
        File tempFile = new File(download.getPath() + ".tmp");
        if (tempFile.exists()) {
            tempFile.delete(); // 删除临时文件
        }
        sendMassage(download, MSG_TYPE_CANCEL); // 下载结束
    }

    @Override
    public void onDelete(LectureDownload download) {
        sendMassage(download, MSG_TYPE_DELETE);
    }

    @Override
    public void onError(LectureDownload download) {
        LectureDownloader.getInstance().removeTask(download);

        // Same cleanup as cancel: drop the task, then remove its ".tmp" file before notifying.
        File tempFile = new File(download.getPath() + ".tmp");
        if (tempFile.exists()) {
            tempFile.delete(); // 删除临时文件
        }
        sendMassage(download, MSG_TYPE_ERROR);
    }

    /**
     * Calls onDelete synchronously on the caller's thread, not through the handler, once per
     * download per listener; a null or empty list does nothing.
     */
    public void delete(List<LectureDownload> downloads) {
        if (downloads != null && !downloads.isEmpty()) {
            for (LectureDownload d : downloads) {
                if (listeners != null && !listeners.isEmpty()) {
                    for (OnLectureDownloadListener l : listeners) {
                        l.onDelete(d);
                    }
                }
            }
        }
    }

    private void sendMassage(LectureDownload download, int what) {
        Message message = new Message();
        message.what = what;
        // A null download leaves obj unset, which handleMessage turns back into a null argument.
        if (download != null) {
            message.obj = download;
        }
        handler.sendMessage(message);
    }

    private void deliver(LectureDownload download, int msgWhat) {
        // With no listeners the event is dropped; a what code matching no case below is dropped as
        // well.
        if (ListUtils.isEmpty(listeners)) {
            return;
        }

        switch (msgWhat) {
            case MSG_TYPE_WAIT:
                for (OnLectureDownloadListener l : listeners) {
                    l.onWait(download);
                }
                break;
            case MSG_TYPE_START:
                for (OnLectureDownloadListener l : listeners) {
                    l.onStart(download);
                }
                break;
            case MSG_TYPE_PRE_PROGRESS:
                for (OnLectureDownloadListener l : listeners) {
                    l.preProgress(download);
                }
                break;
            case MSG_TYPE_PROGRESS:
                for (OnLectureDownloadListener l : listeners) {
                    l.onProgress(download);
                }
                break;
            case MSG_TYPE_FINISH:
                for (OnLectureDownloadListener l : listeners) {
                    l.onFinish(download);
                }
                break;
            case MSG_TYPE_CANCEL:
                for (OnLectureDownloadListener l : listeners) {
                    l.onCancel(download);
                }
                break;
            case MSG_TYPE_DELETE:
                for (OnLectureDownloadListener l : listeners) {
                    l.onDelete(download);
                }
                break;
            case MSG_TYPE_ERROR:
                for (OnLectureDownloadListener l : listeners) {
                    l.onError(download);
                }
                break;
        }
    }
}
