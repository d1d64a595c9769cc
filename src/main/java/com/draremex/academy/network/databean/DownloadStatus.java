package com.draremex.academy.network.databean;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum DownloadStatus {
    //未下载
    NOT_DOWNLOAD,
    //开始下载
    START,
    //等待开始下载
    WAITING,
    //正在下载
    LOADING,
    //下载暂停
    PAUSE,
    //下载完成
    DONE,
    //下载删除
    DELETE,
    //下载错误
    ERROR,
    //解压等待
    ZIP_WAIT,
    //解压错误
    ZIP_ERROR
}
