/*
 * Ties an HXHttpResource to an HXHttpDownloadExecutor and keeps the download's state and byte
 * counts for an HXDownloadTaskListener. The constructor derives the target path from the resource,
 * gives it to the executor and restores state from files already on disk. start registers the task
 * as the executor's listener and starts it. The executor's completion, failure and progress
 * callbacks then update the state or the byte counts, and each one calls handleStateChanged. Two
 * tasks count as equal when their URL and name match.
 */
package com.draremex.academy.me.materialdownload.downloader.http;

import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadState;
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadTask;
import com.draremex.academy.me.materialdownload.downloader.core.HXDownloadTaskListener;
import com.draremex.academy.utils.FileUtils;
import com.sobot.chat.utils.MD5Util;

import java.io.File;
import java.io.Serializable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class HXHttpDownloadTask implements HXDownloadTask, HXHttpDownloadListener, Serializable {
    private final HXHttpResource resource;
    private final HXHttpDownloadExecutor executor;
    private HXDownloadState state;
    private HXDownloadTaskListener listener;
    private long soFarBytes;
    private long totalBytes;

    @Override
    public HXHttpDownloadExecutor getExecutor() {
        return executor;
    }

    @Override
    public HXHttpResource getResource() {
        return resource;
    }

    @Override
    public HXDownloadState getState() {
        return state;
    }

    @Override
    public void setState(HXDownloadState state) {
        this.state = state;
    }

    @Override
    public HXDownloadTaskListener getListener() {
        return listener;
    }

    @Override
    public void setListener(HXDownloadTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public long getSoFarBytes() {
        return this.soFarBytes;
    }

    @Override
    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    @Override
    public long getTotalBytes() {
        return this.totalBytes;
    }

    @Override
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public String fullpath() {
        // The suffix is the text after the last '.' in the URL, so .../notes/chapter1.pdf gives
        // "pdf". A URL with no '.' yields the whole URL, which fileNamePart then flattens.
        String suffix = CollectionsKt.last(StringsKt.split((CharSequence) getResource().getUrl(), new String[]{"."}, false, 0));
        File file = FileUtils.getDstDir("Document");
        String separator = File.separator;
        // Name "Week1" and URL .../a.pdf give <Document dir>/Week1_<MD5 of URL>.pdf, so the hash
        // keeps resources that share a name from writing to the same file.
        return file.getPath() + separator + fileNamePart(getResource().getName()) + '_' + MD5Util.encode(getResource().getUrl()) + '.' + fileNamePart(suffix);
    }

    /**
     * Both slash kinds and the platform separator become '_', so a value cannot add directory
     * levels; null passes through as null.
     */
    private static String fileNamePart(String value) {
        if (value == null) {
            return null;
        }
        return value.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    @Override
    public void start() {
        setState(HXDownloadState.DOWNLOADING);
        // The task binds itself as the executor's listener before starting it, so the executor's
        // callbacks reach this task.
        getExecutor().setListener((HXHttpDownloadListener) this);
        getExecutor().start();
    }

    @Override
    public void stop() {
        // Only pauses the executor; the state field is left as it was.
        getExecutor().stop();
    }

    @Override
    public void handleCompleted(HXHttpDownloadExecutor executor) {
        setState(HXDownloadState.SUCCESS);
        HXDownloadTaskListener listener = getListener();
        if (listener != null) {
            listener.handleStateChanged(this);
        }
    }

    @Override
    public void handleFailure(HXHttpDownloadExecutor executor, Throwable e) {
        setState(HXDownloadState.FAILURE);
        HXDownloadTaskListener listener = getListener();
        if (listener != null) {
            listener.handleStateChanged(this);
        }
    }

    @Override
    public void handleProgress(HXHttpDownloadExecutor executor, int soFarBytes, int totalBytes) {
        // Progress does not change the state; listeners learn of new byte counts through the same
        // handleStateChanged call used for state changes.
        setSoFarBytes(soFarBytes);
        setTotalBytes(totalBytes);
        HXDownloadTaskListener listener = getListener();
        if (listener != null) {
            listener.handleStateChanged(this);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Objects of any other class, subclasses included, never compare equal.
        if (other == null || !Intrinsics.areEqual(this.getClass(), other.getClass())) {
            return false;
        }
        if (other == this) {
            return true;
        } else if (other instanceof HXHttpDownloadTask) {
            String otherDownload = ((HXHttpDownloadTask) other).getResource().getUrl() + ((HXHttpDownloadTask) other).getResource().getName();
            String download = getResource().getUrl() + getResource().getName();
            return Intrinsics.areEqual(otherDownload, download);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses the URL alone, so tasks with the same URL but different names share a hash
        // value while equals still tells them apart.
        return getResource().getUrl().hashCode();
    }

    public HXHttpDownloadTask(HXHttpResource resource, HXHttpDownloadExecutor executor) {
        this.resource = resource;
        this.executor = executor;
        this.state = HXDownloadState.IDLE;
        // The executor's path must be set before getTempPath is read below, because setFullPath is
        // what derives the temp path.
        getExecutor().setFullPath(this.fullpath());
        File file = new File(this.fullpath());
        // A finished file means SUCCESS, with both byte counts equal to its length.
        if (file.exists()) {
            setSoFarBytes(file.length());
            setTotalBytes(getSoFarBytes());
            setState(HXDownloadState.SUCCESS);
        }
        file = new File(getExecutor().getTempPath());
        // This check runs last, so when both files exist the task ends PAUSED. soFarBytes then
        // comes from the temp file (say 400), while totalBytes keeps the finished file's length
        // (say 1000).
        if (file.exists()) {
            setSoFarBytes(file.length());
            setState(HXDownloadState.PAUSED);
        }
    }

    // Default-argument form: bit 2 of mask means "create a new executor for the resource"
    /**
     * A task downloading the resource with a new executor of its own.
     */
    public HXHttpDownloadTask(HXHttpResource resource) {
        this(resource, null, 2, null);
    }

    public HXHttpDownloadTask(HXHttpResource resource, HXHttpDownloadExecutor executor, int mask, DefaultConstructorMarker marker) {
        // The executor argument is ignored whenever bit 2 is set, so null is fine there.
        this(resource, (mask & 2) != 0 ? new HXHttpDownloadExecutor(resource) : executor);
    }
}
