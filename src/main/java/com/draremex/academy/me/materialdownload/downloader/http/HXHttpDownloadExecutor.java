/*
 * Downloads one HXHttpResource over HTTP with the FileDownloader library into a temporary file
 * beside the target path, then renames that file into place. Callers set fullPath and, if they
 * want callbacks, a listener, then call start. start builds a fresh library task whose callbacks
 * arrive at the overrides here. Each override logs; completed also moves the temp file before
 * telling the listener, while progress and error only forward to it. stop pauses the current task,
 * and a later start creates a new one on the same temp path.
 */
package com.draremex.academy.me.materialdownload.downloader.http;

import android.util.Log;

import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadExecutor;

import java.io.File;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * http协议下载器
 */

public final class HXHttpDownloadExecutor extends FileDownloadSampleListener implements HXDownloadExecutor {
    private final HXHttpResource resource;
    private HXHttpDownloadListener listener;
    /**
     * The library task from the latest start; it is null until start is first called, so stop does
     * nothing before then.
     */
    private BaseDownloadTask pipe;
    private String fullPath;
    private String tempPath;

    public HXHttpDownloadExecutor(HXHttpResource resource) {
        this.resource = resource;
        this.tempPath = fullPath + ".temp";
    }

    public final String getFullPath() {
        return fullPath;
    }

    public final void setFullPath(String value) {
        this.fullPath = value;
        this.tempPath = this.fullPath + ".temp";
    }

    public final HXHttpDownloadListener getListener() {
        return listener;
    }

    public final void setListener(HXHttpDownloadListener listener) {
        this.listener = listener;
    }

    public final String getTempPath() {
        return tempPath;
    }

    public final void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    private BaseDownloadTask createPipe() {
        // The temp path is rebuilt from fullPath on every start: /dir/a.pdf gives /dir/a.pdf.temp,
        // which renameFile later moves to /dir/a.pdf.
        this.tempPath = fullPath + ".temp";
        // setListener(this) sends the library's completed, progress and error callbacks to the
        // overrides below.
        BaseDownloadTask pipe = FileDownloader.getImpl()
                .create(resource.getUrl())
                .setPath(tempPath)
                .setCallbackProgressTimes(10)
                .setListener(this);
        return pipe;
    }

    public final void start() {
        pipe = createPipe();
        if (pipe == null) return;
        pipe.start();
    }

    public final void stop() {
        if (pipe == null) return;
        pipe.pause();
    }

    @Override
    public void completed(BaseDownloadTask task) {
        super.completed(task);
        Log.i("download", "completed " + (task != null ? task.getUrl() : null));
        // The rename runs before the listener is called, so a listener that opens fullPath finds
        // the finished file.
        renameFile();
        if (listener != null) {
            listener.handleCompleted(this);
        }
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        Log.d("download", "on progress " + soFarBytes + "/" + totalBytes);
        if (listener != null) {
            listener.handleProgress(this, soFarBytes, totalBytes);
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        Log.e("download", "error " + e + ' ' + (task != null ? task.getUrl() : null));
        if (listener != null) {
            listener.handleFailure(this, e);
        }
    }

    private void renameFile() {
        File tempFile = new File(tempPath);
        File fullFile = new File(fullPath);
        // Any older file at the final path is removed first so it cannot block the rename.
        if (fullFile.exists()) {
            fullFile.delete();
        }
        if (tempFile.exists()) {
            tempFile.renameTo(fullFile);
        }
    }
}
