/*
 * Contract for a queued download task: execute, cancel, delete, cancellation query, and the type
 * that chooses its queue.
 */
package com.draremex.academy.download.downloader;

import com.draremex.academy.network.databean.DownloadType;

/**
 * 下载任务基接口：
 *
 * 任务执行、取消、删除
 * 获取任务下载类型
 */
interface Task {
    void execute();

    void cancel();

    void delete(boolean off);

    boolean isCancel();

    DownloadType getDownloadType();
}
