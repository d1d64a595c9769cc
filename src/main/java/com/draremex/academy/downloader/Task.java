/*
 * Contract for a queued download job: run, cancel, delete, and report its download type.
 */
package com.draremex.academy.downloader;

import com.draremex.academy.network.databean.DownloadType;

/**
 * 下载任务
 */
interface Task {
    void execute();

    void cancel();

    boolean isCancel();

    void delete(boolean isDeleteLocal);

    DownloadType getDownloadType();

}
