/*
 * Runs live-playback downloads one at a time on top of FileDownloader: startDownload registers a
 * task in the shared DownloadTaskManager, and a request for another id while any task is
 * registered goes into downloadLiveQueue with WAITING status in the database. The shared task
 * listener writes progress and status into the database, forwards each callback to the registered
 * DownloadAdapter listeners, removes the task, and calls the looper listener. Its onNext moves the
 * head of the waiting queue into downloadingLiveQueue and starts it. A completed download is
 * passed to unzipTask, and the unzip result, not the download, marks the entry DONE or ZIP_ERROR
 * and advances the queue.
 */
package com.draremex.academy.download;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.listener.LiveQueueLooperListener;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DownloadAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import unnamed.DownloadTaskManager;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import org.greenrobot.eventbus.EventBus;

public class LiveDownloadCCManager {
    /**
     * volatile so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile LiveDownloadCCManager mInstance;

    /**
     * Static; release sets it to null, after which the methods that check it return early.
     */
    private static DownloadTaskManager tasksManager;
    /**
     * Download folder, read once when the instance is created.
     */
    private String path = CommonDownload.getDownloadLiveCCFolderPath();

    /**
     * Entries waiting for the single slot, in arrival order; onNext takes the head.
     */
    private CopyOnWriteArrayList<LiveDownload> downloadLiveQueue = new CopyOnWriteArrayList<>();
    /**
     * Entries whose task was created or restarted. Copy-on-write lets startDownload(List) iterate
     * a snapshot while startDownload adds to the list.
     */
    private CopyOnWriteArrayList<LiveDownload> downloadingLiveQueue = new CopyOnWriteArrayList<>();
    private LiveQueueLooperListener mLiveQueueLooperListener;

    private LiveDownloadCCManager() {
        tasksManager = DownloadTaskManager.getInstance();
        if (!AppContext.isRelease())
            FileDownloadLog.NEED_LOG = true;
        // Runs after each error, pause or unzip result, once that task has been removed from the
        // task manager.
        mLiveQueueLooperListener = new LiveQueueLooperListener() {
            @Override
            public void onNext(LiveDownload currentLiveDownload) {
                // Removal goes by LiveDownload equality, because the callbacks pass an object read
                // back from the database.
                downloadingLiveQueue.remove(currentLiveDownload);
                if (ListUtils.isNotEmpty(downloadLiveQueue)) {
                    LiveDownload liveDownload = downloadLiveQueue.get(0);
                    downloadingLiveQueue.add(liveDownload);
                    downloadLiveQueue.remove(liveDownload);
                    // Restarts the whole downloading list: PAUSE entries are skipped, and entries
                    // whose task is already running only return its id.
                    startDownload(downloadingLiveQueue);
                    Ln.e("CC DOWNLOAD:onNext");
                }
            }
        };
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static LiveDownloadCCManager getInstance() {
        if (mInstance == null) {
            synchronized (LiveDownloadCCManager.class) {
                if (mInstance == null) {
                    mInstance = new LiveDownloadCCManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Delegates to startDownload(LiveDownload), whose status codes are listed there.
     */
    public void addLiveDownload(LiveDownload downloadingInfo) {
        String genseeId = downloadingInfo.getGenseeId();
        int status = startDownload(downloadingInfo);
        if (status == -1) {
            return;
        }
    }

    /**
     * Entries with PAUSE status are skipped, so a queue advance does not resume downloads that
     * were paused.
     */
    public void startDownload(List<LiveDownload> downloads) {
        if (tasksManager == null || downloads == null) return;
        for (LiveDownload download : downloads) {
            if (download.downloadStatus == DownloadStatus.PAUSE) continue;
            startDownload(download);
        }
    }


    /**
     * Returns -1 after release, -2 when the entry was queued behind another task, otherwise the
     * task id from start or getId. Synchronized so two callers cannot both find no task and
     * register two at once. A null playback id throws NullPointerException at the hashCode lookup.
     */
    public synchronized int startDownload(LiveDownload downloadInfo) {
        String url = downloadInfo.getOfflinePackageUrl();
        String id = downloadInfo.getPlaybackUrlId();
        if (tasksManager == null) {
            return -1;
        }
        BaseDownloadTask downloadTask = tasksManager.getTasks().get(id.hashCode());
        // If this id has no task and any other task is registered, the entry joins the waiting
        // queue with WAITING status. The contains check keeps it from being added twice.
        if (downloadTask == null && tasksManager.getTasks().size() > 0) {
            Ln.e("当前是单一下载,暂不支持多个下载");
            if (!downloadLiveQueue.contains(downloadInfo)) {
                downloadLiveQueue.add(downloadInfo);
                db.updateLiveStatus(downloadInfo.getPlaybackUrlId(), DownloadStatus.WAITING);
            }
            return -2;
        }

        // An existing task is started again only if it is not running. Holding the library's pause
        // lock keeps a pause from interleaving with this check and start.
        if (downloadTask instanceof DownloadTask) {
            synchronized (((DownloadTask) downloadTask).getPauseLock()) {
                if (!downloadTask.isRunning()) {
                    return downloadTask.start();
                }
                return downloadTask.getId();
            }
        }
        // The file is named after the last URL segment, e.g. ".../files/a.zip" is saved as path +
        // "/a.zip".
        String name = getNameByUrl(url);
        // Progress is reported at most 10 times and at least 100 ms apart. Tag key 861 holds the
        // playback id, which every callback uses to find the database row and the task to remove.
        downloadTask = FileDownloader.getImpl()
                .create(url)
                .setPath(path + "/" + name)
                .setCallbackProgressTimes(10)
                .setCallbackProgressMinInterval(100)
                .setListener(taskDownloadListener)
                .setTag(861, id);
        tasksManager.addTask(downloadTask);
        // Keeps an entry that onNext has already moved here from being listed twice.
        if (!downloadingLiveQueue.contains(downloadInfo)) {
            downloadingLiveQueue.add(downloadInfo);
        }
        return downloadTask.start();
    }

    private String getNameByUrl(String url) {
        String name = "cc";
        int start = url.lastIndexOf("/");
        if (start != -1 && url.length() > (start + 1)) {
            name = url.substring(start + 1);
        }
        return name;
    }

    public void stopDownload(List<LiveDownload> downloadInfoList) {
        if (tasksManager == null || downloadInfoList == null) return;
        for (LiveDownload item : downloadInfoList) {
            stopDownload(item);
        }
    }

    /**
     * Only asks the task manager to pause; the queues change later, when the library reports the
     * pause and onPaused removes the task and advances the queue.
     */
    public void stopDownload(LiveDownload item) {
        if (tasksManager == null || item == null) return;
        tasksManager.pauseTask(item.getGenseeId());
        printDownloadCC();
    }

    /**
     * Each entry's task and database row are removed and the entry leaves both queues. A single
     * LiveDeleteEvent is posted after all of them.
     */
    public synchronized void deleteLiveDownloads(List<LiveDownload> downloadInfoList) {
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            return;
        }
        for (LiveDownload download : downloadInfoList) {
            deleteLiveDownload(download);
            downloadingLiveQueue.remove(download);
            downloadLiveQueue.remove(download);
            db.deleteLiveDownload(download.getGenseeId());
        }
        EventBus.getDefault().post(new LiveDeleteEvent());
    }

    public synchronized void deleteLiveDownload(LiveDownload live) {
        if (tasksManager == null || live == null) return;
        deleteLiveDownload(live.getGenseeId(), live.getPath());
    }

    /**
     * Synchronized like startDownload, so a delete cannot interleave with task registration.
     */
    public synchronized void deleteLiveDownload(String id, String path) {
        if (tasksManager == null) return;
        tasksManager.deleteTask(id, path);
        db.deleteLiveDownload(id);
        printDownloadCC();
    }

    /**
     * After this, getInstance builds a new manager. Because tasksManager is static, a reference
     * still held to the old instance sees null, and its guarded methods return early.
     */
    public void release() {
        if (mListeners != null) {
            mListeners.clear();
        }
        tasksManager.clearTasks();
        tasksManager = null;
        mInstance = null;
    }


    public void addOnDownloadListener(DownloadAdapter onDownloadListener) {
        // Null and duplicate listeners are ignored.
        if (mListeners != null && onDownloadListener != null && !mListeners.contains(onDownloadListener))
            mListeners.add(onDownloadListener);
    }

    public void removeOnDownloadListener(DownloadAdapter onDownloadListener) {
        if (mListeners != null && onDownloadListener != null)
            mListeners.remove(onDownloadListener);
    }

    /**
     * Clears both queues, the library's task data and the task map. Unlike release, it keeps the
     * instance and the task manager and leaves the database unchanged.
     */
    public void deleteAllDownload() {
        downloadLiveQueue.clear();
        downloadingLiveQueue.clear();
        FileDownloader.getImpl().clearAllTaskData();
        tasksManager.clearTasks();
    }

    private DownloadAdapter taskDownloadListener = new DownloadAdapter() {
        @Override
        public void onConnected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.onConnected(task, etag, isContinue, soFarBytes, totalBytes);
            Ln.v("CC DOWNLOAD: 连接成功" + soFarBytes + "/" + totalBytes);
            printDownloadCC();
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onConnected(task, etag, isContinue, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onProgress(task, soFarBytes, totalBytes);

            Ln.v("CC DOWNLOAD: 进度" + soFarBytes + "/" + totalBytes);
            // Multiplying by 100d first keeps large byte counts from overflowing int. The percent
            // is truncated, e.g. 2,500 of 10,000 bytes gives 25. With totalBytes 0 the division
            // gives NaN or Infinity, which intValue turns into 0 or Integer.MAX_VALUE.
            Double d0 = Double.valueOf((soFarBytes * 100d) / totalBytes);
            int per = d0.intValue();
            db.updateLiveStatus(task.getTag(861) + "", DownloadStatus.LOADING, per);
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onProgress(task, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            super.onError(task, e);
            Ln.v("CC DOWNLOAD: 错误" + e);
            printDownloadCC();
            db.updateLiveStatus(task.getTag(861) + "", DownloadStatus.ERROR);
            // The row is read after the ERROR update, so onNext gets the stored entry.
            LiveDownload currentLiveDownload = db.queryLiveDownload(task.getTag(861) + "");
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onError(task, e);
                }
            }
            // The task must be removed before onNext; otherwise startDownload would still find a
            // registered task and put the next entry back into the waiting queue.
            tasksManager.removeTask(task.getTag(861) + "");
            if (mLiveQueueLooperListener != null) {
                mLiveQueueLooperListener.onNext(currentLiveDownload);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onPaused(task, soFarBytes, totalBytes);
            Ln.v("CC DOWNLOAD: 停止" + soFarBytes + "/" + totalBytes);
            printDownloadCC();
            db.updateLiveStatus(task.getTag(861) + "", DownloadStatus.PAUSE);
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onPaused(task, soFarBytes, totalBytes);
                }
            }
            tasksManager.removeTask(task.getTag(861) + "");
            LiveDownload currentLiveDownload = db.queryLiveDownload(task.getTag(861) + "");
            if (mLiveQueueLooperListener != null) {
                mLiveQueueLooperListener.onNext(currentLiveDownload);
            }

        }

        @Override
        public void onCompleted(BaseDownloadTask task) {
            super.onCompleted(task);
            String cachePath = task.getPath();
            Ln.v("CC DOWNLOAD: 完成===地址==" + cachePath);
            printDownloadCC();
            // A finished download is stored at 100 with ZIP_WAIT until unzipping ends.
            LiveDownload currentLiveDownload = db.queryLiveDownload(task.getTag(861) + "");
            if (currentLiveDownload != null) {
                currentLiveDownload.setCachePath(cachePath);
                currentLiveDownload.setPrecent(100);
                currentLiveDownload.setDownloadStatus(DownloadStatus.ZIP_WAIT);
                db.newOrUpdateLive(currentLiveDownload);
            } else {
                super.onConnected(task, "", false, task.getTotalBytes(), task.getTotalBytes());
            }
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onCompleted(task);
                }
            }
            //只有完成后  需要解压
            tasksManager.removeTask(task.getTag(861) + "");
            // The queue does not advance here; onUnZipFinish or onUnZipError calls onNext when
            // unzipping ends.
            tasksManager.unzipTask(task, this);
        }

        @Override
        public void onUnZipError(BaseDownloadTask task) {
            super.onUnZipError(task);
            Ln.v("CC DOWNLOAD: 解压出错");
            printDownloadCC();
            // The entry stays at ZIP_ERROR, and the next waiting entry is started below.
            db.updateLiveStatus(task.getTag(861) + "", DownloadStatus.ZIP_ERROR);
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onUnZipError(task);
                }
            }
            LiveDownload currentLiveDownload = db.queryLiveDownload(task.getTag(861) + "");
            tasksManager.removeTask(task.getTag(861) + "");
            if (mLiveQueueLooperListener != null) {
                mLiveQueueLooperListener.onNext(currentLiveDownload);
            }
        }

        @Override
        public void onUnZipFinish(BaseDownloadTask task, String localPath) {
            super.onUnZipFinish(task, localPath);
            Ln.v("CC DOWNLOAD: 解压完成" + localPath);
            printDownloadCC();
            // The unzip folder replaces the stored path, and the entry becomes DONE.
            LiveDownload currentLiveDownload = db.queryLiveDownload(task.getTag(861) + "");
            if (currentLiveDownload != null) {
                currentLiveDownload.setPath(localPath);
                currentLiveDownload.setPrecent(100);
                currentLiveDownload.setDownloadStatus(DownloadStatus.DONE);
                db.newOrUpdateLive(currentLiveDownload);
            }
            if (mListeners != null && mListeners.size() != 0) {
                for (DownloadAdapter listener : mListeners) {
                    listener.onUnZipFinish(task, localPath);
                }
            }
            tasksManager.removeTask(task.getTag(861) + "");
            if (mLiveQueueLooperListener != null) {
                mLiveQueueLooperListener.onNext(currentLiveDownload);
            }
        }
    };
    /**
     * Declared after taskDownloadListener but read only inside its callbacks, which run after
     * every field has been initialized.
     */
    private List<DownloadAdapter> mListeners = new CopyOnWriteArrayList<>();
    private DBController db = DBController.getInstance();

    private void printDownloadCC() {
    }

    //当前下载的类别和下载管理播放器类别不一致
    public void stopOtherCategoryDownload() {
        // Finds stored downloads from a category other than the session's current one and pauses
        // only the CC entries among them.
        List<LiveDownload> list = DBController.getInstance().queryLiveDownloadingsNotCurCategory(SharedSession.getInstance().getCategoryId());
        if (ListUtils.isEmpty(list))
            return;
        Ln.e("stopOtherCategoryDownload");
        for (LiveDownload liveDownload : list) {
            if (liveDownload.isCC())
                stopDownload(liveDownload);
        }
    }

    /** The listener that advances the queue; read side of the liveQueueLooperListener property. */
    public LiveQueueLooperListener getLiveQueueLooperListener() {
        return mLiveQueueLooperListener;
    }

    public void setLiveQueueLooperListener(LiveQueueLooperListener liveQueueLooperListener) {
    }
}
