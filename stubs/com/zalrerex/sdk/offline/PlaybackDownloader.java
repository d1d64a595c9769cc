package com.zalrerex.sdk.offline;

import android.content.Context;

import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.PreDownLoad;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live SDK's downloader of recordings. A task is added only once the SDK's server
 * has described the recording, which the stand-in does not reach: adding a task gets no answer, so
 * the list stays empty and the observers are never told anything. It keeps its settings and
 * observers.
 */
public class PlaybackDownloader {

    private static final PlaybackDownloader INSTANCE = new PlaybackDownloader();

    private final Map<String, DownloadInfoMode> downloads = new HashMap<>();
    private final Map<String, DownLoadManager.DownLoadObserver> observers = new HashMap<>();
    private String rootFolder;
    private int threadSize;

    public static PlaybackDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setRootFolder(String rootFolder) {
        this.rootFolder = rootFolder;
    }

    public void setDownLoadThreadSize(int size) {
        this.threadSize = size;
    }

    public void appendDownloadTask(String token, String id, String name, String extra,
            PreDownLoad.OnappendDownloadListener listener) {
    }

    public boolean containsID(String id) {
        return downloads.containsKey(id);
    }

    public DownloadInfoMode getDownLoadInfo(String id) {
        return downloads.get(id);
    }

    public List<DownloadInfoMode> getDownloadList() {
        return new ArrayList<>(downloads.values());
    }

    public void addDownLoadObserver(String id, DownLoadManager.DownLoadObserver observer) {
        observers.put(id, observer);
    }

    public void removeAllObserver() {
        observers.clear();
    }

    public void startDownload(String id) {
    }

    public void pauseDownload(String id) {
    }

    public void pauseAllDownload() {
    }

    public void deleteDownload(String id) {
        downloads.remove(id);
        observers.remove(id);
    }

    public void destroy() {
        observers.clear();
    }
}
