/*
 * Wraps a single VodDownLoader for live replay downloads behind a lazily created singleton,
 * turning start, stop and delete requests into downloader calls keyed by each record's playback
 * URL id. The manager registers itself as the downloader's listener, so each callback first writes
 * the new DownloadStatus for that id through DBController and then fans out to the listeners added
 * via addOnDownloadListener. Finish and error also send an analytics event; finish posts
 * LiveDownloadedEvent and error files an ErrorReport. release drops both the downloader and the
 * singleton and reruns initVod, so the next getInstance builds a fresh manager.
 */
package com.draremex.academy.download;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoader;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.ErrorReport;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播回放下载管理器的帮助类（封装了GenseeLive多个直播vod业务，简化使用）。
 */
public class LiveDownloadManager implements VodDownLoader.OnDownloadListener {

    /**
     * Volatile so the double-checked read in getInstance sees a fully built manager; release sets
     * it back to null.
     */
    private static volatile LiveDownloadManager mInstance;

    private List<VodDownLoader.OnDownloadListener> mListeners;// 监听视频下载状态的回调集合。

    /**
     * Static, so a newly built manager replaces it and release clears it for every holder; the
     * public request methods check it for null first and do nothing, or return 7, once it is gone.
     */
    private static VodDownLoader mVodDownLoader;// 视频下载管理器实例。

    /**
     * Initializes VodSite with the application context; the outcome is only logged and any
     * exception is caught, so callers get no signal of failure.
     */
    public static void initVod() {
        Ln.e("initVod");
        try {
            VodSite.init(AppContext.getContext(), new OnTaskRet() {

                @Override
                public void onTaskRet(boolean isSuccess, int code, String msg) {
                    if (isSuccess) {
                        Ln.e("initVod 成功");
                    } else {
                        Ln.e("initVod 失败");
                    }
                }
            });
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Builds the downloader with the current user's uid as a string, this manager as its listener
     * and the live download folder. The uid is read only here, so a later change of user reaches
     * the downloader only after release lets a new manager be built.
     */
    private LiveDownloadManager() {
        Ln.e("LiveDownloadManager new");
        mListeners = new ArrayList<VodDownLoader.OnDownloadListener>();

        String mSavePath = CommonDownload.getDownloadLiveFolderPath(false);// 视频离线下载成功的保存目录路径。
        /** 获得必须的下载类和回调实例。 */
        mVodDownLoader = VodDownLoader.instance(AppContext.getContext(), String.valueOf(SharedSession.getInstance().getUid()), this,
            mSavePath);
    }

    public static LiveDownloadManager getInstance() {
        if (null == mInstance) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a manager and a downloader.
            synchronized (LiveDownloadManager.class) {
                if (null == mInstance) {
                    mInstance = new LiveDownloadManager();
                }
            }
        }
        return mInstance;
    }

    /** 启动已下载但未完成下的一个任务。 */
    public void autoDownload() {
        // After release the static downloader is null, so calls through a manager reference taken
        // earlier become no-ops here.
        if (mVodDownLoader == null) {
            return;
        }

        try {
            mVodDownLoader.download();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 启动 / 恢复下载任一个任务。 */
    public int startDownload(String id) {
        // A null downloader or blank id yields the fixed code 7 without reaching the downloader;
        // otherwise the downloader's own code is returned unchanged.
        if (mVodDownLoader == null || StringUtils.isBlank(id)) {
            return 7;
        }

        // 开启自动顺序下载
        mVodDownLoader.setAutoDownloadNext(true);
        return mVodDownLoader.download(id);
    }

    public int startDownload(LiveDownload download) {
        if (mVodDownLoader == null || download == null) {
            return 7;
        }
        return mVodDownLoader.download(download.getPlaybackUrlId());
    }

    public void startDownload(List<LiveDownload> downloads) {
        if (mVodDownLoader == null || ListUtils.isEmpty(downloads)) {
            return;
        }

        int errorCode;
        for (LiveDownload download : downloads) {
            // Each item's code is only logged and the loop goes on, so one failing item doesn't
            // keep the rest from being queued.
            errorCode = mVodDownLoader.download(download.getPlaybackUrlId());
            Ln.e("startDownload errorCode = " + errorCode);
        }
    }

    /** 暂停已下载的一个任务。 */
    public void stopDownload(LiveDownload download) {
        if (mVodDownLoader == null || download == null) {
            return;
        }
        // Unlike stopAllDownload, no PAUSE status is written here; the database changes only
        // through the callbacks the downloader sends.
        mVodDownLoader.stop(download.getPlaybackUrlId());
    }

    public void stopDownload(List<LiveDownload> downloads) {
        if (mVodDownLoader == null || ListUtils.isEmpty(downloads)) {
            return;
        }

        for (LiveDownload download : downloads) {
            mVodDownLoader.stop(download.getPlaybackUrlId());
        }
    }

    /** 暂停除了当前分类以外的直播回放下载。 */
    public void stopOtherCategoryDownload() {
        // Checks the downloader's own queue first, so an idle downloader skips the database query.
        if (mVodDownLoader == null || ListUtils.isEmpty(mVodDownLoader.getDownloadList())) {
            return;
        }
        // Selects in-progress records outside the category currently held in SharedSession,
        // leaving the current category's downloads running.
        List<LiveDownload> downloads = DBController.getInstance().queryLiveDownloadingsNotCurCategory(SharedSession.getInstance().getCategoryId());
        if (ListUtils.isEmpty(downloads)) {
            return;
        }
        Ln.e("stopOtherCategoryDownload");
        for (LiveDownload download : downloads) {
            if (!download.isFunTalk()) {// 直播的课程暂停
                mVodDownLoader.stop(download.getPlaybackUrlId());
            }
        }
    }

    /** 暂停已下载的全部任务。 */
    public void stopAllDownload() {
        // Locks the same monitor as deleteAllDownload, deleteLiveDownloads and the synchronized
        // deleteLiveDownload, so a stop-all and a delete never interleave.
        synchronized (this) {
            Ln.e("stopAllDownload");
            if (mVodDownLoader == null) {
                return;
            }
            // Listeners are dropped before the query, so they stay cleared even when no download
            // is found.
            if (null != mListeners) {
                mListeners.clear();
            }
            List<LiveDownload> downloads = DBController.getInstance().queryLiveDownloadings(SharedSession.getInstance().getCategoryId());
            if (ListUtils.isEmpty(downloads)) {
                return;
            }

            for (LiveDownload download : downloads) {
                if (!download.isFunTalk()) {// 直播的课程暂停
                    // The record is marked PAUSE and saved before the stop call, so the database
                    // already shows it paused whatever the downloader reports next.
                    download.setDownloadStatus(DownloadStatus.PAUSE);
                    DBController.getInstance().newOrUpdateLive(download);
                    mVodDownLoader.stop(download.getPlaybackUrlId());
                }
            }
        }
    }

    /**
     * Deletes every entry in the downloader's own list by its downloader id, then releases the
     * service; database records are not touched here.
     */
    public void deleteAllDownload() {
        synchronized (this) {
            // Unlike stopAllDownload, listeners are cleared even when the downloader is already
            // null.
            if (null != mListeners) {
                mListeners.clear();
            }
            if (mVodDownLoader == null) {
                return;
            }

            List<VodDownLoadEntity> downloads = mVodDownLoader.getDownloadList();
            if (!ListUtils.isEmpty(downloads)) {
                Ln.e("deleteAllDownload list.size = " + downloads.size());
                for (VodDownLoadEntity download : downloads) {
                    mVodDownLoader.delete(download.getDownLoadId());
                }
            }
            // release nulls the singleton, so the next getInstance constructs a new manager and
            // downloader.
            release();
        }
    }

    /** 删除已下载的一个任务。 */
    public synchronized void deleteLiveDownload(LiveDownload download) {
        if (mVodDownLoader == null || download == null) {
            return;
        }
        download.setDownloadStatus(DownloadStatus.DELETE);
        download.setPrecent(0);
        DBController.getInstance().newOrUpdateLive(download);
        mVodDownLoader.delete(download.getPlaybackUrlId());

        FileUtils.deleteFile(download.getPath());// 物理删除文件
        Ln.e("deleteLiveDownload " + download.getPath());
    }

    public void deleteLiveDownloads(List<LiveDownload> downloads) {
        synchronized (this) {
            if (ListUtils.isEmpty(downloads)) {
                return;
            }

            Ln.e("deleteLiveDownloads");

            for (LiveDownload download : downloads) {
                // A record without children is deleted itself; one with children only has its
                // children deleted, e.g. a module holding three replays causes three
                // deleteLiveDownload calls and the module record stays. The nested calls re-enter
                // the monitor already held.
                if (ListUtils.isEmpty(download.getChildList())) {
                    deleteLiveDownload(download);
                } else {
                    for (LiveDownload downloadChild : download.getChildList()) {
                        deleteLiveDownload(downloadChild);
                    }
                }
            }

            // Posted once after the whole batch rather than per record.
            EventBus.getDefault().post(new LiveDeleteEvent());// 删除完成之后，全局通知UI层
        }
    }

    /**
     * 释放服务。
     */
    public void release() {
    	Ln.e("release");
        if (null != mListeners) {
            mListeners.clear();
        }
        if (mVodDownLoader != null) {
            mVodDownLoader.release();
        }
        // Both statics are cleared so later calls through old references see no downloader and
        // getInstance won't hand out this manager again.
        mVodDownLoader = null;
        mInstance = null;
        // Each release ends with a fresh VodSite.init.
        initVod();
    }

    /**
     * DONE is saved before listeners run, so a listener that reads the database already sees the
     * download as finished; then the UI event and a success analytics event follow.
     */
    @Override
    public void onDLFinish(String id, String path) {
        Ln.e("onDLFinish vodId = " + id + " localPath = " + path);
        /**
         * 下载成功，同步到数据库中。
         */
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.DONE);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLFinish(id, path);
        }

        EventBus.getDefault().post(new LiveDownloadedEvent());// 下载完成之后，全局通知UI层

        gioHandle(id, true);
    }

    /**
     * Reports a download outcome to analytics: when a record matches the vod id, its live id and
     * fileSize replace the raw id; otherwise the raw vod id is sent with size -1, e.g. an unknown
     * id on error gives ("failure", "gensee_liveback", id, -1).
     */
    private void gioHandle(String id, boolean isSuccess) {
        LiveDownload liveDownload = DBController.getInstance().queryByVodId(id);// 通过 vodId 查询对应的直播回放记录

        if (liveDownload != null) {
            id = String.valueOf(liveDownload.getLiveId());
        }

        long fileSize = -1;
        if (isSuccess) {
            if (liveDownload != null) {
                fileSize = liveDownload.fileSize;
            }

            AnalyzeUtils.downloadEvent("success", "gensee_liveback", id, fileSize);
        } else {
            if (liveDownload != null) {
                fileSize = liveDownload.fileSize;
            }
            AnalyzeUtils.downloadEvent("failure", "gensee_liveback", id, fileSize);
        }
    }

    /**
     * Prepare and start both write LOADING, so the database can't tell them apart.
     */
    @Override
    public void onDLPrepare(String id) {
        Ln.e("onDLPrepare vodId = " + id);
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.LOADING);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLPrepare(id);
        }
    }

    @Override
    public void onDLPosition(String id, int position) {
        Ln.e("onDLPosition vodId = " + id + " position = " + position);
        // The position is saved together with LOADING on every position callback before listeners
        // see it.
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.LOADING, position);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLPosition(id, position);
        }
    }

    @Override
    public void onDLStart(String id) {
        Ln.e("onDLStart vodId = " + id);
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.LOADING);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLStart(id);
        }
    }

    /**
     * A stop callback is saved as PAUSE, the same status stopAllDownload writes ahead of time.
     */
    @Override
    public void onDLStop(String id) {
        Ln.e("onDLStop vodId = " + id);
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.PAUSE);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLStop(id);
        }
    }

    @Override
    public void onRecordInfo(String id, long firstValue, long secondValue, long thirdValue) {
    }

    /**
     * Besides the ERROR status and listeners, each error goes to ErrorReport under the live type
     * with id and code in the message, then counts as an analytics failure.
     */
    @Override
    public void onDLError(String id, int errorCode) {
        Ln.e("onDLError vodId = " + id + " errorCode = " + errorCode);
        DBController.getInstance().updateLiveStatus(id, DownloadStatus.ERROR);

        for (VodDownLoader.OnDownloadListener listener : mListeners) {
            listener.onDLError(id, errorCode);
        }

        String message = "直播回放下载 onDLError vodId = " + id + " errorCode = " + errorCode;
        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_LIVE, message);

        gioHandle(id, false);
    }

    /** 添加一个新的下载监听程序。 */
    public void addOnDownloadListener(VodDownLoader.OnDownloadListener listener) {
        Ln.e("addOnDownloadListener");
        // Null listeners and ones already present by equals are ignored, so each listener is
        // called once per callback.
        if (null != mListeners && listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** 移除一个下载监听程序。 */
    public void removeOnDownloadListener(VodDownLoader.OnDownloadListener listener) {
    	Ln.e("removeOnDownloadListener");
        // Removing a null or unknown listener does nothing.
        if (null != mListeners && listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }
}
