package com.liulishuo.filedownloader;

/**
 * Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader, not served on Maven
 * Central): one download of a URL to a local path, with only the members the app calls.
 */
public interface BaseDownloadTask {

    BaseDownloadTask setPath(String path);

    BaseDownloadTask setCallbackProgressTimes(int callbackProgressTimes);

    BaseDownloadTask setCallbackProgressMinInterval(int minIntervalMillis);

    BaseDownloadTask setListener(FileDownloadListener listener);

    BaseDownloadTask setTag(int key, Object tag);

    Object getTag(int key);

    /** Starts the download on a worker thread and returns its id. */
    int start();

    boolean pause();

    int getId();

    boolean isRunning();

    String getUrl();

    String getPath();

    int getSoFarBytes();

    int getTotalBytes();
}
