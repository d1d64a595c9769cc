/*
 * Relays download state events from worker threads to the main thread. Each OnDownloadListener
 * callback becomes a Message whose what is one of the MSG_TYPE codes. Most codes first save the
 * record through DBController, and a failed save turns the event into an error. A main-thread
 * Handler then passes the event to every registered listener and, on finish, removes the task from
 * Downloader. Listeners register with addOnDownloadListener, while delete skips the Handler and
 * notifies them on the caller's thread.
 */
package com.draremex.academy.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责下载现状的分发,将下载的状态分发到主线程
 */
class StatusDeliver implements OnDownloadListener {

    /**
     * Codes carried in Message.what; deliver switches on them, so a new code needs a matching case
     * there.
     */
    static final int MSG_TYPE_WAIT = 0;
    static final int MSG_TYPE_START = 1;
    static final int MSG_TYPE_PRE_PROGRESS = 2;
    static final int MSG_TYPE_PROGRESS = 3;
    static final int MSG_TYPE_FINISH = 4;
    static final int MSG_TYPE_CANCEL = 5;
    static final int MSG_TYPE_DELETE = 6;
    static final int MSG_TYPE_ERROR = 7;

    private List<OnDownloadListener> listeners = new ArrayList<>();

    /**
     * Null listeners are ignored and a listener already present is not added twice, so each one is
     * called once per event.
     */
    void addOnDownloadListener(OnDownloadListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void removeOnDownloadListener(OnDownloadListener listener) {
        if (listeners == null || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public void onWait(VideoDownload download) {
        sendMassage(download, MSG_TYPE_WAIT);
    }

    @Override
    public void onStart(VideoDownload download) {
        sendMassage(download, MSG_TYPE_START);
    }

    @Override
    public void preProgress(VideoDownload download) {
        sendMassage(download, MSG_TYPE_PRE_PROGRESS);
    }

    @Override
    public void onProgress(VideoDownload download) {
        sendMassage(download, MSG_TYPE_PROGRESS);
    }

    @Override
    public void onFinish(VideoDownload download) {
        sendMassage(download, MSG_TYPE_FINISH);
    }

    @Override
    public void onCancel(VideoDownload download) {
        sendMassage(download, MSG_TYPE_CANCEL);
    }

    @Override
    public void onDelete(VideoDownload download) {
        sendMassage(download, MSG_TYPE_DELETE);
    }

    @Override
    public void onError(VideoDownload download) {
        sendMassage(download, MSG_TYPE_ERROR);
    }

    /**
     * Removes the database records for the whole list first, then calls onDelete on every listener
     * for each download, directly on the calling thread and without the Handler or sendMassage.
     * With a null or empty list no listener is called.
     */
    public void delete(List<VideoDownload> downloads) {
        DBController.getInstance().deleteRecordDownload(downloads);
        if (downloads != null && !downloads.isEmpty()) {
            for (VideoDownload download : downloads) {
                if (listeners != null && !listeners.isEmpty()) {
                    for (OnDownloadListener listener : listeners) {
                        listener.onDelete(download);
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so deliver and every listener callback run on the main thread
     * whichever thread posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                deliver((VideoDownload) msg.obj, msg.what);
            } else {
                deliver(null, msg.what);
            }
        }
    };

    /**
     * Progress and delete events skip the database; every other type is written with
     * newOrUpdateRecord before posting, and if that returns false the message goes out as
     * MSG_TYPE_ERROR instead, so listeners get onError rather than, for example, onFinish.
     */
    private void sendMassage(VideoDownload obj, int what) {
        Message message = new Message();
        switch (what) {
            case MSG_TYPE_PROGRESS:// 进度和删除不保存到数据库
                break;
            case MSG_TYPE_DELETE:
                break;
            default:
                Ln.e("dltrace"+"---保存记录到数据库");
                boolean result = DBController.getInstance().newOrUpdateRecord(obj);
                if (!result) {
                    what = MSG_TYPE_ERROR;
                }
                break;
        }

        message.what = what;
        // A null download leaves message.obj null, which handleMessage passes on as a null
        // download.
        if (obj != null) {
            message.obj = obj;
        }
        handler.sendMessage(message);
    }

    // 遍历所有的监听器，把下载状态分发出去
    private void deliver(VideoDownload download, int type) {
        // With no listeners the event is dropped. A finished task is still removed from
        // Downloader.
        if (ListUtils.isEmpty(listeners)) {
            if (type == MSG_TYPE_FINISH) {
                Downloader.getInstance().removeTask(Utils.getTaskKey(download));
            }
            return;
        }
        switch (type) {
            case MSG_TYPE_WAIT:
                for (OnDownloadListener listener : listeners) {
                    listener.onWait(download);
                }
                break;

            case MSG_TYPE_START:
                for (OnDownloadListener listener : listeners) {
                    listener.onStart(download);
                }
                break;

            case MSG_TYPE_PRE_PROGRESS:
                for (OnDownloadListener listener : listeners) {
                    listener.preProgress(download);
                }
                break;

            case MSG_TYPE_PROGRESS:
                for (OnDownloadListener listener : listeners) {
                    listener.onProgress(download);
                }
                break;
            case MSG_TYPE_FINISH:
                for (OnDownloadListener listener : listeners) {
                    listener.onFinish(download);
                }
                // Removal happens only after every listener has received onFinish for this
                // download.
                Downloader.getInstance().removeTask(Utils.getTaskKey(download));
                break;
            case MSG_TYPE_CANCEL:
                for (OnDownloadListener listener : listeners) {
                    listener.onCancel(download);
                }
                break;

            case MSG_TYPE_DELETE:
                for (OnDownloadListener listener : listeners) {
                    listener.onDelete(download);
                }
                break;

            case MSG_TYPE_ERROR:
                for (OnDownloadListener listener : listeners) {
                    listener.onError(download);
                }
                break;
        }
    }
}
