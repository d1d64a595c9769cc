package com.gensee.download;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK's recording downloader. Recordings get into its list only through a
 * Gensee server, which the stand-in does not reach, so the list stays empty: a download of an id
 * answers {@link #RESULT_PARAM_EMPTY} for an empty id and {@link #RESULT_NOT_EXIST} otherwise, and
 * the listener is never called.
 */
public class VodDownLoader {

    /** Download result: the download was queued. */
    public static final int RESULT_OK = 0;
    /** Download result: there is no recording with that id. */
    public static final int RESULT_NOT_EXIST = 4;
    /** Download result: no id was given. */
    public static final int RESULT_PARAM_EMPTY = 5;

    /** Listener of downloads. */
    public interface OnDownloadListener {
        void onDLPrepare(String downloadId);

        void onDLStart(String downloadId);

        void onDLPosition(String downloadId, int percent);

        void onDLStop(String downloadId);

        void onDLFinish(String downloadId, String path);

        void onDLError(String downloadId, int errCode);

        /** Information about a recording; the stand-in never reports any. */
        default void onRecordInfo(String downloadId, long first, long second, long third) {
        }
    }

    private final List<VodDownLoadEntity> downloads = new ArrayList<>();
    private boolean autoDownloadNext;

    private VodDownLoader() {
    }

    /** A downloader for the user {@code userId}, saving into {@code savePath}. */
    public static VodDownLoader instance(Context context, String userId, OnDownloadListener listener,
            String savePath) {
        return new VodDownLoader();
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<>(downloads);
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    /** Resumes the next unfinished download; there is none. */
    public void download() {
    }

    public int download(String downloadId) {
        if (TextUtils.isEmpty(downloadId)) {
            return RESULT_PARAM_EMPTY;
        }
        for (VodDownLoadEntity entity : downloads) {
            if (downloadId.equals(entity.getDownLoadId())) {
                return RESULT_OK;
            }
        }
        return RESULT_NOT_EXIST;
    }

    public void stop(String downloadId) {
    }

    public void delete(String downloadId) {
    }

    public void release() {
    }
}
