/*
 * Relays VodDownLoader download events into the app. Each callback logs the token, writes the new
 * status for that token into the DownloadManager's database, then forwards the event to up to two
 * optional listeners. The raw VodDownLoader listener gets every event unchanged. The message
 * listener gets prepare, start, stop and error as Message objects whose obj is the token. Callers
 * normally share one instance from getInstance, and each setter replaces the single listener held
 * in its slot.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;
import android.os.Message;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.downloader.DownloadManager;
import com.draremex.academy.network.databean.DownloadStatus;

import com.gensee.download.VodDownLoader;

public class LiveDownloadCallbackManager implements VodDownLoader.OnDownloadListener {
    
    /**
     * Used only to reach SPUtils when a finished download's path is stored.
     */
    private final Context activity;
    private final DownloadManager downloadManager;
    private VodDownLoader.OnDownloadListener downloadListener;
    private OnDownloadListener messageListener;
    /**
     * Lazily created shared instance; once set it is never cleared here.
     */
    private static LiveDownloadCallbackManager instance;
    
    /**
     * Only the first call builds the instance, so its Context and DownloadManager stick and the
     * arguments of later calls are ignored.
     */
    public static LiveDownloadCallbackManager getInstance(Context activity, DownloadManager dm) {
        if(instance == null) {
            instance = new LiveDownloadCallbackManager(activity, dm);
        }
        return instance;
    }
    
    /**
     * Public, so a caller can still build a separate instance that getInstance will not return.
     */
    public LiveDownloadCallbackManager(Context activity, DownloadManager dm) {
        this.activity = activity;
        this.downloadManager = dm;
    }

    @Override
    public void onDLFinish(String token, String path) {
        MyLog.d("onDLFinish:{},{}", token, path);
        // Stores the local path under the token before marking it DONE; the message listener is
        // not told of completion.
        SPUtils.getInstance(activity).setDownloadLivePath(token, path);
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.DONE);
        if(downloadListener != null) {
            downloadListener.onDLFinish(token, path);
        }
    }

    @Override
    public void onDLPrepare(String token) {
        MyLog.d("onDLPrepare:{}", token);
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.LOADING);
        if(downloadListener != null) {
            downloadListener.onDLPrepare(token);
        }
        if(messageListener != null) {
            // what is 0 and obj the token; no target Handler is set, so the message only carries
            // data.
            messageListener.onDownloadPrepared(Message.obtain(null, 0, token));
        }
    }

    @Override
    public void onDLPosition(String token, int position) {
        MyLog.d("onDLPosition:{},{}", token, position);
        // Progress keeps the LOADING status but also records the reported position; only the raw
        // listener hears of it.
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.LOADING, position);
        if(downloadListener != null) {
            downloadListener.onDLPosition(token, position);
        }
    }

    @Override
    public void onDLStart(String token) {
        MyLog.d("onDLStart:{}", token);
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.LOADING);
        if(downloadListener != null) {
            downloadListener.onDLStart(token);
        }
        if(messageListener != null) {
            messageListener.onDownloadStart(Message.obtain(null, 0, token));
        }
    }

    @Override
    public void onDLStop(String token) {
        MyLog.d("onDLStop:{}", token);
        // A stop is recorded as PAUSE, not as an end state.
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.PAUSE);
        if(downloadListener != null) {
            downloadListener.onDLStop(token);
        }
        if(messageListener != null) {
            messageListener.onDownloadStop(Message.obtain(null, 0, token));
        }
    }

    @Override
    public void onDLError(String token, int code) {
        MyLog.d("onDLError:{},{}", token, code);
        downloadManager.getDb().updateLiveStatus(token, DownloadStatus.ERROR);
        if(downloadListener != null) {
            downloadListener.onDLError(token, code);
        }
        if(messageListener != null) {
            // arg1 carries the error code and arg2 is 0.
            messageListener.onDownloadError(Message.obtain(null, 0, code, 0, token));
        }
    }

    /**
     * Passing a bare null is ambiguous between the two overloads, so it must be cast to the wanted
     * listener type.
     */
    public void setOnDownloadListener(VodDownLoader.OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Listener of the download events as messages: obj is the download id, arg1 an error's code.
     * The downloader reports no initialisation or failure of its own, so the last two are not called.
     */
    public interface OnDownloadListener {
        void onDownloadPrepared(Message message);

        void onDownloadStart(Message message);

        void onDownloadStop(Message message);

        void onDownloadError(Message message);

        void onDownloadInit(Message message);

        void onVodDownloaderFail();
    }

    /** Sets the one message listener, kept beside the downloader listener; null stops it. */
    public void setOnDownloadListener(OnDownloadListener messageListener) {
        this.messageListener = messageListener;
    }

}
