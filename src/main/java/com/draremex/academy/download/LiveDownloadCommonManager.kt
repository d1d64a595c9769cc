/*
 * Keeps a shared download queue for live playbacks from several providers. It holds a waiting list
 * and a downloading list, writes each status change to the database and tells registered
 * LiveDownloadListener objects after each add, stop or resume. Starting, stopping and deleting are
 * handed to the provider-specific managers. The queue moves on when
 * LiveQueueLooperListenerImpl.onNext removes the finished task and promotes the head of the
 * waiting list. Most entry points lock the class monitor, and onNext takes the same lock, so queue
 * checks and changes stay together.
 */
package com.draremex.academy.download

import com.draremex.academy.common.SharedSession
import com.draremex.academy.database.DBController
import com.draremex.academy.download.listener.LiveDownloadListener
import com.draremex.academy.download.listener.LiveQueueLooperListener
import com.draremex.academy.network.databean.DownloadStatus
import com.draremex.academy.network.databean.LiveDownload
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.utils.Ln

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import unnamed.DownloadAdapter

/**
 * 功能：直播统一下载管理器
 *      1. 统一管理各家直播的下载
 *      2. 只做新加入队列、迭代下一个下载任务，删除某些任务、清空全部的任务
 *          其他的比如：开始下载、停止下载则交給各自的直播管理器去做
 */

object LiveDownloadCommonManager {

    /**
     * 直播缓存区开始放入任务
     */
    private val downloadLiveQueue = CopyOnWriteArrayList<LiveDownload>()

    /**
     * 直播下载区 内存区
     */
    private val downloadingLiveQueue = CopyOnWriteArrayList<LiveDownload>()

    /**
     * listeners ConcurrentHashMap
     */
    private val listeners =
            ConcurrentHashMap<LiveDownload, LiveQueueLooperListener>()

    /**
     * liveDownloadList CopyOnWriteArrayList
     */
    private val liveDownloadList = CopyOnWriteArrayList<LiveDownloadListener>()

    /**
     * 数据库控制器，懒加载
     */
    private val db by lazy {
        DBController.getInstance()
    }


    /**
     * The listener is stored for onChanged callbacks and also passed on, and it only reaches the
     * CC manager if it is a DownloadAdapter.
     */
    public fun addLiveDownloadListener(liveDownloadListener: LiveDownloadListener) {
        liveDownloadList.add(liveDownloadListener)
        addOnDownloadListener(liveDownloadListener)

    }

    /**
     * Mirrors addLiveDownloadListener, removing the listener from both places.
     */
    public fun removeLiveDownloadListener(liveDownloadListener: LiveDownloadListener) {
        liveDownloadList.remove(liveDownloadListener)
        removeOnDownloadListener(liveDownloadListener)

    }

    /**
     * 添加一个下载项目；已在下载区或等待区的任务不再重复添加
     */
    @JvmStatic
    fun addDownloadInfo(data: LiveDownload) {
        synchronized(LiveDownloadCommonManager::class.java) {
            // Duplicates are matched by playbackUrlId, not by identity; a repeat returns before
            // any database write or notification.
            if (downloadingLiveQueue.any { it.playbackUrlId == data.playbackUrlId }
                    || downloadLiveQueue.any { it.playbackUrlId == data.playbackUrlId }) {
                return
            }
            //放入下载区的队列
            if (downloadingLiveQueue.size >= 1) {
                //存数据库
                data.downloadStatus = DownloadStatus.WAITING
                // A task goes straight into the downloading list only when that list is empty;
                // otherwise it is saved as WAITING and appended to the waiting list.
                db.newOrUpdateLive(data)
                downloadLiveQueue.add(data)
            } else {
                //存数据库
                data.downloadStatus = DownloadStatus.LOADING
                db.newOrUpdateLive(data)
                downloadingLiveQueue.add(data)
                // Starting happens inside the lock, so a nested onNext from startLiveDownload
                // re-enters the same monitor.
                startLiveDownload(data)
            }
            dispatchListener(data)
        }
    }


    /**
     * Each registered listener receives the task's playbackUrlId together with the task itself.
     */
    private fun dispatchListener(data: LiveDownload) {
        liveDownloadList.forEach {
            it.onChanged(data.playbackUrlId, data)
        }
    }

    /**
     * A new looper listener is created and stored against the task on each start. Routing checks
     * isZSWD, then isFunTalk, then a CC service provider. Only the CC manager is handed the
     * listener here. Any other task calls onNext(null) at once, which clears the whole downloading
     * list before the next waiting task is promoted.
     */
    @JvmStatic
    fun startLiveDownload(data: LiveDownload) {
        val liveQueueLooperListener = LiveQueueLooperListenerImpl()
        listeners[data] = liveQueueLooperListener
        if (data.isZSWD) {
            LiveDownloadManager.getInstance().startDownload(data)
        } else if (data.isFunTalk) {
            LiveDownloadHtManager.getInstance().startDownload(data)
        } else if (data.serviceProvider == LiveVo.SERVICE_CC_LIVE) {
            LiveDownloadCCManager.getInstance().liveQueueLooperListener = liveQueueLooperListener
            LiveDownloadCCManager.getInstance().addLiveDownload(data)
        } else {
            //其他情况未知 直接进入onNext迭代
            liveQueueLooperListener.onNext(null)
        }

    }

    @JvmStatic
    fun stopAllDownload() {
        synchronized(LiveDownloadCommonManager::class.java) {
            // The tasks to stop come from the database for the session's current categoryId, not
            // from the in-memory lists.
            val liveDownloads =
                    db.queryLiveDownloadings(SharedSession.getInstance().categoryId)
            if (liveDownloads == null || liveDownloads.isEmpty()) return
            for (liveDownload in liveDownloads) {
                stopDownload(liveDownload)
            }
        }

    }

    @JvmStatic
    fun deleteAllDownload() {
        synchronized(LiveDownloadCommonManager::class.java) {
            // Only the two lists are cleared under the lock; the provider managers are told to
            // delete afterwards, and the listeners map is left as it is.
            downloadLiveQueue.clear()
            downloadingLiveQueue.clear()
        }
        LiveDownloadManager.getInstance().deleteAllDownload()
        LiveDownloadHtManager.getInstance().deleteAllDownload()
        LiveDownloadCCManager.getInstance().deleteAllDownload()
    }


    /**
     * 添加下载监听
     *
     * 只区分此接口实现类，不区分真实的直播类型
     * @param downloadListener
     */
    @JvmStatic
    fun addOnDownloadListener(downloadListener: Any?) {
        // Null and any object that is not a DownloadAdapter are ignored; adapters are registered
        // only with the CC manager.
        downloadListener?.run {
            if (this is DownloadAdapter) {
                LiveDownloadCCManager.getInstance().addOnDownloadListener(this)
            }

        }

    }

    /**
     * 移除下载监听
     *
     * @param downloadListener
     */
    @JvmStatic
    fun removeOnDownloadListener(downloadListener: Any?) {
        downloadListener?.run {
            if (this is DownloadAdapter) {
                LiveDownloadCCManager.getInstance().removeOnDownloadListener(this)
            }
        }
    }


    /**
     * @param liveDownload 直播数据bean
     * @description 停止某个下载任务
     */

    @JvmStatic
    @Synchronized
    fun stopDownload(liveDownload: LiveDownload?) {
        // PAUSE is written to the database before the provider manager is told to stop. Routing
        // here goes by serviceProvider (HUANTUO, GENSEE, CC), not by the isZSWD or isFunTalk flags
        // used when starting. An unmatched provider only gets the database and list changes.
        liveDownload?.run {
            //数据库状态更新
            liveDownload.downloadStatus = DownloadStatus.PAUSE
            db.newOrUpdateLive(liveDownload)
            if (liveDownload.serviceProvider == LiveVo.SERVICE_HUANTUO) {
                LiveDownloadHtManager.getInstance().stopDownload(liveDownload)
            } else if (liveDownload.serviceProvider == LiveVo.SERVICE_GENSEE) {
                LiveDownloadManager.getInstance().stopDownload(liveDownload)
            } else if (liveDownload.serviceProvider == LiveVo.SERVICE_CC_LIVE) {
                LiveDownloadCCManager.getInstance().stopDownload(liveDownload)
            }
            //停止下载动作，也需要在 downloadLiveQueue队列中删除掉此任务
            downloadLiveQueue.removeAll { it -> it.playbackUrlId == playbackUrlId }
            // A task in the download area is removed from it and the next waiting task is started.
            if (downloadingLiveQueue.any { it.playbackUrlId == playbackUrlId }) {
                // onNext matches by playbackUrlId, so a separate instance with the same id still
                // clears the downloading entry. This listener instance is never stored in the
                // listeners map.
                LiveQueueLooperListenerImpl().onNext(liveDownload)
            }
            dispatchListener(liveDownload)
        }

    }

    @JvmStatic
    fun startDownload(mLiveDownloads: List<LiveDownload>) {
        synchronized(LiveDownloadCommonManager::class.java) {
            // With an empty list nothing is stopped.
            if (mLiveDownloads.isEmpty()) return
            // Stopping first can itself promote waiting tasks through stopDownload and onNext
            // before the new list is queued.
            stopAllDownload() //开始的时候做一次全部 停止动作Or 下载中的数据入库更新状态
            //状态更新
            var isFirst = true
            // Example: for [A, B, C], A is marked LOADING, while B and C become WAITING and are
            // appended in that order. Only the status column is updated, through updateLiveStatus.
            for (liveDownload in mLiveDownloads) {
                if (isFirst) {
                    liveDownload.downloadStatus = DownloadStatus.LOADING
                    isFirst = false
                } else {
                    liveDownload.downloadStatus = DownloadStatus.WAITING
                    downloadLiveQueue.add(liveDownload)
                }
                db.updateLiveStatus(
                        liveDownload.playbackUrlId, liveDownload
                        .downloadStatus
                )

            }

            downloadingLiveQueue.add(mLiveDownloads[0])
            // The first element is started only after every status has been written.
            startLiveDownload(mLiveDownloads[0])
        }
    }


    @JvmStatic
    fun deleteLiveDownloads(liveDownloads: List<LiveDownload>?) {
        // Tasks are grouped by provider. HUANTUO goes to the Ht manager and GENSEE to
        // LiveDownloadManager. A task with any other provider reaches no manager, but its id is
        // still removed from the waiting list. Null or empty input calls each manager with an
        // empty list.
        val haDownloads = ArrayList<LiveDownload>()
        val invertedLiveDownloads = ArrayList<LiveDownload>()
        val ccDownloads = ArrayList<LiveDownload>()
        val removeList = ArrayList<String>()
        if (liveDownloads != null && liveDownloads.isNotEmpty()) {
            for (liveDownload in liveDownloads) {
                if (liveDownload.serviceProvider == LiveVo.SERVICE_HUANTUO) {
                    invertedLiveDownloads.add(liveDownload)
                } else if (liveDownload.serviceProvider == LiveVo.SERVICE_GENSEE) {
                    haDownloads.add(liveDownload)
                } else if (liveDownload.serviceProvider == LiveVo.SERVICE_CC_LIVE) {
                    ccDownloads.add(liveDownload)
                }
                removeList.add(liveDownload.playbackUrlId)
            }
        }

        // Only the waiting list is pruned here; the downloading list is left alone.
        downloadLiveQueue.removeAll {
            removeList.contains(it.playbackUrlId)
        }
        LiveDownloadManager.getInstance().deleteLiveDownloads(haDownloads)
        LiveDownloadHtManager.getInstance().deleteLiveDownloads(invertedLiveDownloads)
        LiveDownloadCCManager.getInstance().deleteLiveDownloads(ccDownloads)
    }

    @JvmStatic
    fun resumeLiveDownload(liveDownload: LiveDownload?): Boolean {
        synchronized(LiveDownloadCommonManager::class.java) {
            // Returns true when the task is already queued or has just been queued, and false only
            // for a null argument.
            liveDownload?.run {

                //该任务已经在队列里面 下载中区or 等待区
                if (downloadingLiveQueue.any { it.playbackUrlId == playbackUrlId }) {
                    return true
                }
                if (downloadLiveQueue.any { it.playbackUrlId == playbackUrlId }) {
                    return true
                }
                if (downloadingLiveQueue.size >= 1) {
                    liveDownload.downloadStatus = DownloadStatus.WAITING
                    // Unlike addDownloadInfo, only the status is written, through
                    // updateLiveStatus.
                    db.updateLiveStatus(
                            liveDownload.playbackUrlId,
                            liveDownload.downloadStatus
                    )
                    downloadLiveQueue.add(liveDownload)
                } else {
                    liveDownload.downloadStatus = DownloadStatus.LOADING
                    db.updateLiveStatus(
                            liveDownload.playbackUrlId,
                            liveDownload.downloadStatus
                    )
                    downloadingLiveQueue.add(liveDownload)
                    startLiveDownload(liveDownload)
                }

                dispatchListener(liveDownload)
                return true
            }
            return false
        }
    }


    /**
     * down 完成状态后的接受者
     */
    internal class LiveQueueLooperListenerImpl : LiveQueueLooperListener() {
        /**
         * Holds the class lock for the whole step so that removal and promotion cannot interleave
         * with additions.
         */
        override fun onNext(liveDownload: LiveDownload?) {
            synchronized(LiveDownloadCommonManager::class.java) {
                liveDownload?.run {
                    //将已经执行完成的listener 移除掉
                    listeners.remove(liveDownload)
                    Ln.v("onNext current downInfo$liveDownload")
                    //获取到当前正在执行的列表信息
                    var current : LiveDownload? = null
                    for (item in downloadingLiveQueue) {
                        if (item.playbackUrlId == playbackUrlId) {
                            current = item
                            break
                        }
                    }
                    if (current != null) {
                        Ln.v("onNext remove")
                        // Only the first downloading entry with a matching playbackUrlId is
                        // removed.
                        downloadingLiveQueue.remove(current) //将已经下载完成的任务，从内存缓存区域移除掉
                    }
                } ?: {

                    // With a null task the finished item is unknown, so the entire downloading
                    // list is cleared. The lambda after ?: is invoked only in that case.
                    downloadingLiveQueue.clear()
                    Unit
                }.invoke()

                //从缓存区中取出进入内存区 做下载
                if (downloadLiveQueue.size > 0) {
                    // The waiting list is served first-in, first-out from index 0.
                    val current = downloadLiveQueue[0]
                    downloadingLiveQueue.add(current)
                    downloadLiveQueue.remove(current)
                    // The LOADING status is set both on the object in memory and in the database
                    // before the download is started.
                    current.downloadStatus = DownloadStatus.LOADING
                    //存数据库
                    db.updateLiveStatus(
                            current.playbackUrlId,
                            DownloadStatus.LOADING
                    )
                    // For an unrecognised provider this calls onNext(null) straight away. The
                    // nested call re-enters the class monitor and moves on to the following
                    // waiting task.
                    startLiveDownload(current)
                }
                Unit
            }
        }


    }


}
