/*
 * Tracks one lecture file download: source url, local path, type (LECTURE by default), status
 * (NOT_DOWNLOAD by default), bytes downloaded, total size and speed. Two records are equal when
 * their urls are equal, whatever their progress or path, so collections treat a re-added url as
 * the same download.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.DownloadStatus;

public class LectureDownload implements Serializable, Comparable<LectureDownload>{
    private String url;
    private String path;
    private DownloadType downloadType = DownloadType.LECTURE;
    private DownloadStatus downloadStatus = DownloadStatus.NOT_DOWNLOAD;

    //已下载文件的大小
    private long downloadProgress;
    /**
     * 下载文件的总大小
      */
    private long downloadContentLength;

    //速度
    private float speed;


    /**
     * Every pair compares as equal, so a stable sort such as Collections.sort leaves a list of
     * these in its existing order.
     */
    @Override
    public int compareTo(LectureDownload o) {
        return 0;
    }

    /**
     * Equality rests only on url, and getUrl() must be non-null on this object, or the call throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LectureDownload that = (LectureDownload) o;
        return getUrl().equals(that.getUrl());
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode() ^ getUrl().hashCode()>>>32;
    }

    @Override
    public String toString() {
        // The text of Object's toString is appended after the closing brace, and downloadType,
        // downloadStatus, total size and speed are not printed.
        return "LectureDownload{" +
               ", url='" + url + '\'' +
                ", path=" + path +
                ", downloadProgress=" + downloadProgress +
                "} " + super.toString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(DownloadType downloadType) {
        this.downloadType = downloadType;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(long downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getDownloadContentLength() {
        return downloadContentLength;
    }

    public void setDownloadContentLength(long downloadContentLength) {
        this.downloadContentLength = downloadContentLength;
    }
}
