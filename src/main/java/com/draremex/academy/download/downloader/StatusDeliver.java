/*
 * Receives download lifecycle callbacks on any thread, saves the record for most event types, and
 * posts each event to a main-looper Handler that passes it on to the registered listeners.
 * Progress and delete events skip the database write. If a save fails, the event is turned into an
 * error. A finish event also removes the task from Downloader after the listeners have run.
 * delete() works differently: it removes records and notifies listeners directly on the calling
 * thread.
 */
package com.draremex.academy.download.downloader;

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
 * 下载状态分发器
 * 1.更新数据库
 * 2.向观察者转发事件，所有监听器在主线程中接收到事件
 *
 */
class StatusDeliver implements OnDownloadListener {

    /**
     * Event codes carried in Message.what; sendMassage chooses one and deliver maps it back to the
     * matching listener callback.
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
     * Read by deliver on the main thread and changed by add/removeOnDownloadListener; the list has
     * no synchronization of its own.
     */
    private List<OnDownloadListener> listeners = new ArrayList<OnDownloadListener>();
    // 使用主线程的handler处理消息
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            // obj is null only when sendMassage was given a null record, so listeners then receive
            // null.
            if (msg.obj != null) {
                deliver((VideoDownload) msg.obj, msg.what);
            } else {
                deliver(null, msg.what);
            }
        }

        ;
    };

    void addOnDownloadListener(OnDownloadListener onDownloadListener) {
        // Null listeners and ones already registered are ignored, so a listener added twice still
        // gets each event once.
        if (this.listeners != null && onDownloadListener != null && !this.listeners.contains(onDownloadListener)) {
            this.listeners.add(onDownloadListener);
        }
    }

    void removeOnDownloadListener(OnDownloadListener onDownloadListener) {
        if (this.listeners != null && this.listeners.contains(onDownloadListener)) {
            this.listeners.remove(onDownloadListener);
        }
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
     * Deletes the records in the database first, then calls onDelete on each listener for each
     * file synchronously on the caller's thread. It bypasses the handler and sendMassage, so no
     * save happens and the main-thread rule does not apply.
     */
    public void delete(List<VideoDownload> files) {
        // 将数据库记录删除
        DBController.getInstance().deleteRecordDownload(files);
        if (files != null && !files.isEmpty()) {
            for (VideoDownload file : files) {
                // 通知监听器
                if (listeners != null && !listeners.isEmpty()) {
                    for (OnDownloadListener listener : listeners) {
                        listener.onDelete(file);
                    }
                }
            }
        }
    }

    /**
     * 发送消息
     *
     * @param msgType
     */
    private void sendMassage(VideoDownload download, int msgType) {
        // Every type except progress and delete saves the record first; if newOrUpdateRecord
        // returns false, listeners receive onError instead of the original event.
        if(msgType!=MSG_TYPE_PROGRESS && msgType!=MSG_TYPE_DELETE){
            Ln.e("dltrace---保存记录到数据库");
            if(!DBController.getInstance().newOrUpdateRecord(download)){
                msgType=MSG_TYPE_ERROR;
            }
        }
        android.os.Message msg = new android.os.Message();
        msg.what = msgType;
        if (download != null) {
            msg.obj = download;
        }
        handler.sendMessage(msg);
    }

    private void deliver(VideoDownload download, int msgType) {
        // With no listeners only FINISH goes on, so a finished task is still removed from
        // Downloader even when nobody is listening.
        if (ListUtils.isEmpty(listeners) && msgType != MSG_TYPE_FINISH) return;
        switch (msgType) {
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
                // Runs after all listeners are notified; getTaskKey reads the record's id and
                // type, so a FINISH event needs a non-null record.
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
            default:
                break;
        }
    }
}
