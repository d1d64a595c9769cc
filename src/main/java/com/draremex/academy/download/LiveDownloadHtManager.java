/*
 * Wraps one shared playback downloader for live-replay videos and keeps the app database, events
 * and listeners in step with it. Callers add, start, pause and delete tasks by a row's getGenseeId
 * value. The downloader reports each change to onDownLoadInfoChange, which maps the numeric state
 * to a DownloadStatus, writes it to the database, posts events, tells status listeners and
 * forwards the report to the observer registered for that id. Progress reports are thinned by a
 * per-id percent cache. After release the downloader is destroyed and the singleton cleared, so
 * the next getInstance builds and initialises a fresh manager.
 */
package com.draremex.academy.download;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveDownloadedEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播视频下载管理类
 */
public class LiveDownloadHtManager implements DownLoadManager.DownLoadObserver {
    public static int STATE_UNKNOWN = -99;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance;
     * release sets it back to null.
     */
    private static volatile LiveDownloadHtManager mInstance;
    /**
     * 记录下载监听
     */
    private ConcurrentHashMap<String, DownLoadManager.DownLoadObserver> mObserverMap;
    /**
     * Becomes null after release, and several methods return early when it is null.
     */
    private PlaybackDownloader mPlaybackDownloader;
    /**
     * Last accepted percent per video id, kept only while that id reports state 1; isRepeatState
     * reads and writes it to drop small progress steps.
     */
    private ConcurrentHashMap<String, Integer> percentCacheMap;
    /**
     * 下载状态改变的监听器
     */
    private Set<HtLiveDownloadListener> mHtLiveDownloadListenerSet;

    private LiveDownloadHtManager() {

        Ln.e("初始化欢拓下载器");
        mObserverMap = new ConcurrentHashMap<>();
        percentCacheMap = new ConcurrentHashMap<>();
        mHtLiveDownloadListenerSet = new HashSet<>();
        String path = CommonDownload.getDownloadLiveFolderPath(true);
        mPlaybackDownloader = PlaybackDownloader.getInstance();
        // init runs first, then the live download folder becomes the root folder and at most three
        // downloads run at once.
        mPlaybackDownloader.init(AppContext.getContext());
        /**设置缓存路径*/
        mPlaybackDownloader.setRootFolder(path);
        /**设置下载数量*/
        mPlaybackDownloader.setDownLoadThreadSize(3);

    }

    /**
     * Checks once without the lock and again inside it, so only the first caller after start-up or
     * after release constructs the manager.
     */
    public static LiveDownloadHtManager getInstance() {
        if (mInstance == null) {
            synchronized (LiveDownloadHtManager.class) {
                if (mInstance == null) {
                    mInstance = new LiveDownloadHtManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 自动开始下载当前分类中下载中的任务
     */
    public void autoDownload() {
        // Starts each task that appears both in the downloader's list and among the current
        // category's downloading rows, matched by id; if either list is empty nothing starts.
        synchronized (this) {
            if (mPlaybackDownloader == null) {
                return;
            }
            List<DownloadInfoMode> downloadInfoModelList = mPlaybackDownloader.getDownloadList();
            List<LiveDownload> liveDownloads = DBController.getInstance().queryLiveDownloadings(SharedSession.getInstance().getCategoryId());
            if (!ListUtils.isEmpty(downloadInfoModelList) && !ListUtils.isEmpty(liveDownloads)) {
                for (DownloadInfoMode downloadInfoMode : downloadInfoModelList) {
                    for (LiveDownload liveDownload : liveDownloads) {
                        if (liveDownload.getGenseeId().equals(downloadInfoMode.id)) {
                            startDownload(liveDownload);
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the downloader holds the id and a downloading row of the current category
     * with isFunTalk set has the same id.
     */
    public boolean isDownloading(String id) {
        if (!mPlaybackDownloader.containsID(id)) {
            return false;
        }
        List<LiveDownload> liveDownloads = DBController.getInstance().queryLiveDownloadings(SharedSession.getInstance().getCategoryId());
        if (!ListUtils.isEmpty(liveDownloads)) {
            for (LiveDownload liveDownload : liveDownloads) {
                if (liveDownload.isFunTalk() && id.equals(liveDownload.getGenseeId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 启动添加下载任务
     *
     * @param token          视频token
     * @param id             视频id
     * @param name           视频名称
     * @param listener       添加下载监听
     */
    public void addDownloadTask(String token, String id, final String name, final PreDownLoad.OnappendDownloadListener listener) {
        // A blank token or id drops the request without calling the caller's listener.
        if (StringUtils.isBlank(token) || StringUtils.isBlank(id)) {
            return;
        }
        // The manager registers itself for this id before appending, so the new task's state
        // changes reach onDownLoadInfoChange.
        mPlaybackDownloader.addDownLoadObserver(id, this);
        // The caller's listener is wrapped so that null is allowed; success and failure pass
        // through unchanged.
        mPlaybackDownloader.appendDownloadTask(token, id, name, null, new PreDownLoad.OnappendDownloadListener() {
            @Override
            public void success() {
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void fail(int errorcode, String msg) {
                if (listener != null) {
                    listener.fail(errorcode, msg);
                }
            }
        });
    }

    public void reDownload(LiveDownload liveDownload) {
        // The old task, its file and its row status are cleared first, then a task with the same
        // token, id and name is appended; the outcome is only logged.
        deleteLiveDownload(liveDownload);
        addDownloadTask(liveDownload.getPlaybackToken(), liveDownload.getGenseeId(), liveDownload.getName(), new PreDownLoad.OnappendDownloadListener() {
            @Override
            public void success() {
                Ln.d("重新下载成功");
            }

            @Override
            public void fail(int errorcode, String msg) {
                Ln.d("重新下载失败" + msg);
            }
        });
    }

    /**
     * 开始下载
     *
     * @param liveDownload
     */
    public DownloadInfoMode startDownload(LiveDownload liveDownload) {
        // Null rows and rows without isFunTalk are ignored and yield null.
        if (liveDownload == null || !liveDownload.isFunTalk()) {
            return null;
        }

        String id = liveDownload.getGenseeId();
        // Registering before starting means the started task's first state change is delivered
        // here.
        mPlaybackDownloader.addDownLoadObserver(id, this);
        mPlaybackDownloader.startDownload(id);
        // Returns the downloader's info for the id as it stands right after the start call.
        return mPlaybackDownloader.getDownLoadInfo(id);
    }

    /**
     * 开始下载
     *
     * @param liveDownloadList
     */
    public void startDownload(List<LiveDownload> liveDownloadList) {
        if (mPlaybackDownloader == null || ListUtils.isEmpty(liveDownloadList)) {
            return;
        }
        // Each element goes through the single-row method, so its null and isFunTalk checks apply
        // per row.
        for (LiveDownload liveDownload : liveDownloadList) {
            startDownload(liveDownload);
        }
    }

    /**
     * 停止下载
     *
     * @param liveDownload
     */
    public void stopDownload(LiveDownload liveDownload) {
        if (mPlaybackDownloader == null || liveDownload == null) {
            return;
        }
        // The database row is not written here; it changes only if the downloader reports state 2
        // to onDownLoadInfoChange.
        mPlaybackDownloader.pauseDownload(liveDownload.getGenseeId());
    }

    /**
     * 停止多个下载
     *
     * @param liveDownloadList
     */
    public void stopDownload(List<LiveDownload> liveDownloadList) {
        if (mPlaybackDownloader == null || ListUtils.isEmpty(liveDownloadList)) {
            return;
        }
        for (LiveDownload liveDownload : liveDownloadList) {
            // Each id is paused directly, without the isFunTalk check used when starting.
            mPlaybackDownloader.pauseDownload(liveDownload.getGenseeId());
        }
    }

    /**
     * 暂停其它分类中的下载
     */
    public void stopOtherCategoryDownload() {
        // Returns before querying the database when the downloader holds no tasks at all.
        if (mPlaybackDownloader == null || ListUtils.isEmpty(mPlaybackDownloader.getDownloadList())) {
            return;
        }

        // Rows downloading in any category except the current one are paused, so the current
        // category's tasks keep running.
        List<LiveDownload> liveDownloadList = DBController.getInstance().queryLiveDownloadingsNotCurCategory(SharedSession.getInstance().getCategoryId());
        if (ListUtils.isEmpty(liveDownloadList)) {
            return;
        }
        Ln.e("stopOtherCategoryDownload");

        for (LiveDownload liveDownload : liveDownloadList) {
            mPlaybackDownloader.pauseDownload(liveDownload.getGenseeId());
        }
    }

    /**
     * 暂停所有下载
     */
    public void stopAllDownload() {
        synchronized (this) {
            Ln.e("stopAllDownload");

            if (mPlaybackDownloader == null) {
                return;
            }
            List<LiveDownload> liveDownloadList = DBController.getInstance().queryLiveDownloadings(SharedSession.getInstance().getCategoryId());
            if (!ListUtils.isEmpty(liveDownloadList)) {
                for (LiveDownload liveDownload : liveDownloadList) {
                    // The category and isFunTalk filters decide which rows are saved as PAUSE;
                    // pauseAllDownload itself takes no id or category.
                    if (liveDownload.isFunTalk()) {
                        liveDownload.setDownloadStatus(DownloadStatus.PAUSE);
                        DBController.getInstance().newOrUpdateLive(liveDownload);
                        mPlaybackDownloader.pauseAllDownload();
                    }
                }
            }
        }
    }

    /**
     * 删除所有下载并释放下载器
     */
    public void deleteAllDownload() {
        synchronized (this) {
            // Observers are cleared before deleting, so the forwarding in onDownLoadInfoChange
            // finds an empty map for any later report.
            if (mObserverMap != null) {
                mObserverMap.clear();
            }

            if (mPlaybackDownloader != null) {
                mPlaybackDownloader.removeAllObserver();
                List<DownloadInfoMode> downloadInfoModelList = mPlaybackDownloader.getDownloadList();
                if (!ListUtils.isEmpty(downloadInfoModelList)) {
                    for (DownloadInfoMode downloadInfoMode : downloadInfoModelList) {
                        // Tasks are deleted by the downloader's own ids; database rows and files
                        // are not touched here.
                        mPlaybackDownloader.deleteDownload(downloadInfoMode.id);
                    }
                }
                // Destroys the downloader and clears the singleton, so the next getInstance builds
                // a new manager.
                release();
            }
        }
    }


    /**
     * 删除指定下载
     *
     * @param liveDownload
     */
    public synchronized void deleteLiveDownload(LiveDownload liveDownload) {
        if (mPlaybackDownloader == null || liveDownload == null) {
            return;
        }

        // The row is saved as DELETE with zero percent before the downloader is touched.
        liveDownload.setDownloadStatus(DownloadStatus.DELETE);
        liveDownload.setPrecent(0);
        DBController.getInstance().newOrUpdateLive(liveDownload);

        String id = liveDownload.getGenseeId();
        // Pause comes before delete for the same id; the file at the row's path is then removed
        // and status listeners are told.
        mPlaybackDownloader.pauseDownload(id);
        mPlaybackDownloader.deleteDownload(id);
        FileUtils.deleteFile(liveDownload.getPath());
        notifyHtLiveDownloadListeners();

        Ln.e("deleteLiveDownload " + liveDownload.getPath());
    }

    /**
     * 删除多个下载
     *
     * @param liveDownloadList
     */
    public void deleteLiveDownloads(List<LiveDownload> liveDownloadList) {
        synchronized (this) {
            if (ListUtils.isEmpty(liveDownloadList)) {
                return;
            }
            Ln.e("deleteLiveDownloads");
            for (LiveDownload liveDownload : liveDownloadList) {
                // A row with children stands for a group: only its children are deleted, not the
                // parent row. A row without children is deleted itself.
                if (ListUtils.isEmpty(liveDownload.getChildList())) {
                    deleteLiveDownload(liveDownload);
                } else {
                    for (LiveDownload download : liveDownload.getChildList()) {
                        deleteLiveDownload(download);
                    }
                }
            }
            // One LiveDeleteEvent is posted for the whole batch, after every row has been handled.
            EventBus.getDefault().post(new LiveDeleteEvent());
        }
    }

    /**
     * 释放对象，方便下次重新初始化
     */
    public synchronized void release() {
        // Clears observers, listeners and the percent cache and destroys the downloader;
        // afterwards the null checks on mPlaybackDownloader make many methods return early.
        Ln.e("release");

        if (mObserverMap != null) {
            mObserverMap.clear();
        }

        if (mHtLiveDownloadListenerSet != null) {
            mHtLiveDownloadListenerSet.clear();
        }

        if (mPlaybackDownloader != null) {
            mPlaybackDownloader.destroy();
        }
        if (percentCacheMap != null) {
            percentCacheMap.clear();
        }

        mPlaybackDownloader = null;
        // Only the shared reference is cleared; code that kept this object still holds the
        // released manager with a null downloader.
        mInstance = null;
    }

    /**
     * 设置下载状态改变的监听器监听
     */
    public synchronized void addHtLiveDownloadListener(HtLiveDownloadListener listener) {
        // The set keeps one entry per listener, so adding the same listener twice has no effect;
        // null is ignored.
        if (mHtLiveDownloadListenerSet != null && listener != null) {
            mHtLiveDownloadListenerSet.add(listener);
        }
    }

    /**
     * 移除下载状态改变的监听器监听
     */
    public synchronized void removeHtLiveDownloadListener(HtLiveDownloadListener listener) {
        if (mHtLiveDownloadListenerSet != null && listener != null) {
            mHtLiveDownloadListenerSet.remove(listener);
        }
    }

    /**
     * Tells every registered listener that a download's status changed; the set is copied under the
     * lock, so a listener may remove itself while being told.
     */
    private void notifyHtLiveDownloadListeners() {
        List<HtLiveDownloadListener> listeners;
        synchronized (this) {
            if (mHtLiveDownloadListenerSet == null || mHtLiveDownloadListenerSet.isEmpty()) {
                return;
            }
            listeners = new ArrayList<>(mHtLiveDownloadListenerSet);
        }
        // Listeners run after the copy is taken, though callers such as onDownLoadInfoChange and
        // deleteLiveDownload still hold this manager's lock.
        for (HtLiveDownloadListener listener : listeners) {
            listener.onStatusChanged();
        }
    }

    /**
     * One observer per video id: registering again for the same id replaces the earlier observer.
     */
    public synchronized void addDownloadObserver(String videoId, DownLoadManager.DownLoadObserver observer) {
        if (mObserverMap != null && observer != null) {
            Ln.e("addOnDownloadListener videoId = " + videoId);
            mObserverMap.put(videoId, observer);
        }
    }

    /**
     * Matches by identity and removes only the first entry found; if the observer was registered
     * under several ids, the others stay.
     */
    public void removeDownloadObserver(DownLoadManager.DownLoadObserver observer) {
        synchronized (this) {
            if (mObserverMap != null && observer != null) {
                for (Map.Entry<String, DownLoadManager.DownLoadObserver> entry : mObserverMap.entrySet()) {
                    if (observer == entry.getValue()) {
                        mObserverMap.remove(entry.getKey());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 下载任务发生状态改变之后的回调
     *
     * @param downLoadInfoMode DownloadInfoMode类，视频下载任务的状态信息
     */
    @Override
    public void onDownLoadInfoChange(DownloadInfoMode downLoadInfoMode) {
        synchronized (this) {
            if (downLoadInfoMode == null) {
                return;
            }
            printDownloadLog(downLoadInfoMode, false);
            // A progress step blocked by the percent cache stops here, skipping the database
            // write, listeners and forwarding; the log call above still runs.
            if (isRepeatState(downLoadInfoMode)) {
                return;
            }
            Ln.e("onDownLoadInfoChange finishSize = " + downLoadInfoMode.finishSize);
            // 下载状态 0：未下载 1：下载中 2：暂停下载 3：即将下载 4：下载发生错误 5：下载完成

            String id = downLoadInfoMode.id;
            // Each state number maps to one DownloadStatus, and only state 1 also stores the
            // percent. Any other number leaves the database alone but still notifies listeners and
            // observers.
            switch (downLoadInfoMode.state) {
                case 0:
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.NOT_DOWNLOAD);
                    break;
                case 1:
                    int precent = getPercent(downLoadInfoMode);
                    /**更新下载状态*/
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.LOADING, precent);
                    break;
                case 2:
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.PAUSE);
                    break;
                case 3:
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.WAITING);
                    break;
                case 4:
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.ERROR);
                    // States 4 and 5 also send an analytics event; state 5 posts
                    // LiveDownloadedEvent before it.
                    gioHandle(id, false);
                    break;
                case 5:
                    DBController.getInstance().updateLiveStatus(id, DownloadStatus.DONE);
                    EventBus.getDefault().post(new LiveDownloadedEvent());
                    gioHandle(id, true);
                    break;
            }
            notifyHtLiveDownloadListeners();
            if (mObserverMap == null || mObserverMap.isEmpty()) {
                return;
            }
            // Only the observer registered under the report's id receives it, and the call runs
            // while this manager's lock is held.
            for (Map.Entry<String, DownLoadManager.DownLoadObserver> item : mObserverMap.entrySet()) {
                if (downLoadInfoMode.id.equals(item.getKey())) {
                    item.getValue().onDownLoadInfoChange(downLoadInfoMode);
                }
            }
        }
    }

    /**
     * gio统计
     *
     * @param id     视频id
     * @param isDone 下载成功为true，失败为false
     */
    private void gioHandle(String id, boolean isDone) {
        // The event carries the row's live id when a row is found for the video id, otherwise the
        // video id itself; the size is the row's fileSize, or -1 when no row exists.
        LiveDownload liveDownload = DBController.getInstance().queryByVodId(id);
        if (liveDownload != null) {
            id = String.valueOf(liveDownload.getLiveId());
        }
        long fileSize = -1;
        if (isDone) {
            AnalyzeUtils.downloadEvent("success", "zalrerex_liveback", id, liveDownload != null ? liveDownload.fileSize : fileSize);
        } else {
            AnalyzeUtils.downloadEvent("failure", "zalrerex_liveback", id, liveDownload != null ? liveDownload.fileSize : fileSize);
        }
    }

    /**
     * 获取下载百分比,超出100时按100计算
     *
     * @param downLoadInfoMode
     * @return
     */
    private int getPercent(DownloadInfoMode downLoadInfoMode) {
        // Multiplying by 100L keeps the product in long before dividing: finishSize 300 and
        // totalSize 1200 give 30000 / 1200 = 25.
        int precent = (int) (downLoadInfoMode.finishSize * 100L / downLoadInfoMode.totalSize);
        if (precent > 100) {
            // Values above 100 are capped at 100, and above 120 a forced log is also written; for
            // example 1300 of 1200 gives 108, returned as 100.
            if (precent > 120) {
                Ln.e("STATE_LOG竟然超出这么多");
                printDownloadLog(downLoadInfoMode, true);
            }
            precent = 100;
        } else if (precent < 0) {
            Ln.e("STATE_LOG下载竟然为负数！！！");
            printDownloadLog(downLoadInfoMode, true);
        }
        return precent;
    }

    /**
     * 是否重复状态
     *
     * @param downLoadInfoMode
     * @return
     */
    private boolean isRepeatState(DownloadInfoMode downLoadInfoMode) {
        int state = downLoadInfoMode.state;
        String id = downLoadInfoMode.id;
        // Any state other than 1 drops the cached percent, so the next downloading report for that
        // id is always accepted.
        if (downLoadInfoMode.state != 1) {
            if (percentCacheMap != null) {
                percentCacheMap.remove(id);
            }
        }

        if (state == 1) {
            int newPrecent = getPercent(downLoadInfoMode);
            Integer percentCache = percentCacheMap.get(id);
            /**
             * 下载中且百分比低于85时,比缓存增加但不足5则视为重复状态并拦截,
             * 否则保存新的百分比
             */
            if (newPrecent >= 85 || percentCache == null || newPrecent <= percentCache || newPrecent - percentCache >= 5) {
                percentCacheMap.put(id, newPrecent);
            } else {
                return true;
            }
        }
        return false;
    }

    private void printDownloadLog(DownloadInfoMode downLoadInfoMode, boolean force) {
    }

    /**
     * 下载状态监听器
     */
    public interface HtLiveDownloadListener {
        /**
         * Called with no arguments after a delete or an accepted state change; it carries nothing
         * about which video changed.
         */
        void onStatusChanged();
    }
}
