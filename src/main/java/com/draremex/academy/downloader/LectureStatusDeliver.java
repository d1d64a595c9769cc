/*
 * Relays lecture download status events to registered listeners on the main thread. Each callback
 * wraps the LectureDownload and a MSG_TYPE code in a Message for a Handler bound to the main
 * looper. handleMessage unpacks it, and deliver picks the listener method that matches the code.
 * Finish, cancel and error first remove the task from the LectureDownloader singleton. Cancel and
 * error also delete the partial ".tmp" file before posting. The listener list is shared by add,
 * remove, delete and deliver, but delete calls listeners directly on the caller's thread.
 */
package com.draremex.academy.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.academy.network.databean.LectureDownload;
import com.draremex.academy.utils.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LectureStatusDeliver implements OnLectureDownloadListener {

    /**
     * Each code is used both as Message.what and as a case label in deliver, so the values must
     * stay distinct.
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
     * This list is not synchronized and is iterated by for-each loops in deliver and delete, so
     * listeners must not be added or removed from inside one of those callbacks.
     */
    private List<OnLectureDownloadListener> listeners = new ArrayList<>();
    /**
     * Because of the main looper, every event routed through sendMassage reaches listeners on the
     * main thread, in the order it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A message with no obj still reaches the listeners, with null as the download.
            if (msg.obj != null) {
                deliver((LectureDownload) msg.obj, msg.what);
            } else {
                deliver(null, msg.what);
            }
        }
    };


    /**
     * Null listeners and listeners already present (by equals) are ignored, so each listener gets
     * one call per event.
     */
    void addOnLectureDownloadListener(OnLectureDownloadListener listener) {
        if (listeners != null) {
            if (listener != null) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    /**
     * A listener that is absent, including null, leaves the list unchanged.
     */
    void removeOnLectureDownloadListener(OnLectureDownloadListener listener) {
        if (listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void onWait(LectureDownload downloadData) {
        sendMassage(downloadData, MSG_TYPE_WAIT);

    }

    @Override
    public void onStart(LectureDownload downloadData) {
        sendMassage(downloadData, MSG_TYPE_START);

    }

    @Override
    public void preProgress(LectureDownload downloadData) {
        sendMassage(downloadData, MSG_TYPE_PRE_PROGRESS);
    }

    @Override
    public void onProgress(LectureDownload downloadData) {
        sendMassage(downloadData, MSG_TYPE_PROGRESS);

    }

    @Override
    public void onFinish(LectureDownload downloadData) {
        // The task is removed before the message is queued, so when listeners see onFinish on the
        // main thread the downloader no longer holds it.
        LectureDownloader.getInstance().removeTask(downloadData);
        sendMassage(downloadData, MSG_TYPE_FINISH);

    }

    @Override
    public void onCancel(LectureDownload downloadData) {
        LectureDownloader.getInstance().removeTask(downloadData);
        // The partial file is the download path plus ".tmp", for example "/x/a.pdf" becomes
        // "/x/a.pdf.tmp". downloadData must be non-null here, and the result of delete is not
        // checked.
        File tempFile = new File(downloadData.getPath() + ".tmp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        sendMassage(downloadData, MSG_TYPE_CANCEL);

    }

    @Override
    public void onDelete(LectureDownload downloadData) {
        // Unlike finish, cancel and error, this neither removes the task nor touches files; it
        // only forwards the event.
        sendMassage(downloadData, MSG_TYPE_DELETE);

    }

    @Override
    public void onError(LectureDownload downloadData) {
        LectureDownloader.getInstance().removeTask(downloadData);
        File tempFile = new File(downloadData.getPath() + ".tmp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        sendMassage(downloadData, MSG_TYPE_ERROR);

    }

    /**
     * Calls every listener synchronously for each item, in item order: two items and three
     * listeners give six onDelete calls. A null or empty list does nothing.
     */
    public void delete(List<LectureDownload> datas) {
        if (datas != null && !datas.isEmpty()) {
            for (LectureDownload d : datas) {
                if (listeners != null && !listeners.isEmpty()) {
                    for (OnLectureDownloadListener l : listeners) {
                        l.onDelete(d);
                    }
                }
            }
        }
    }


    private void sendMassage(LectureDownload data, int msgType) {
        // Every msgType takes the default branch, so any int is posted unchanged.
        switch (msgType) {
            default:
                Message msg = new Message();
                msg.what = msgType;
                // obj stays null for a null download, which handleMessage passes on as null.
                if (data != null) {
                    msg.obj = data;
                }
                handler.sendMessage(msg);
        }
    }

    /**
     * 分发状态变化
     *
     * @param state
     */
    private void deliver(LectureDownload data, int state) {
        // Events are dropped when ListUtils reports no listeners, and a state code with no
        // matching case calls nothing.
        if (!ListUtils.isEmpty(listeners)) {
            switch (state) {
                case MSG_TYPE_WAIT:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onWait(data);
                    }
                    break;
                case MSG_TYPE_START:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onStart(data);
                    }
                    break;
                case MSG_TYPE_PRE_PROGRESS:
                    for (OnLectureDownloadListener l : listeners) {
                        l.preProgress(data);
                    }
                    break;
                case MSG_TYPE_PROGRESS:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onProgress(data);
                    }
                    break;
                case MSG_TYPE_FINISH:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onFinish(data);
                    }
                    break;
                case MSG_TYPE_CANCEL:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onCancel(data);
                    }
                    break;
                case MSG_TYPE_DELETE:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onDelete(data);
                    }
                    break;
                case MSG_TYPE_ERROR:
                    for (OnLectureDownloadListener l : listeners) {
                        l.onError(data);
                    }
                    break;
            }
        }
    }

}
