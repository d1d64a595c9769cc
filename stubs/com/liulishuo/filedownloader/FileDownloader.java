package com.liulishuo.filedownloader;

import android.app.Application;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FileDownloader (com.liulishuo.filedownloader, not served on Maven Central): a small
 * working downloader. Each task fetches its URL on its own thread through the configured
 * ConnectionCreator (HttpURLConnection by default), resumes from its ".temp" file and reports to its
 * listener on the main thread.
 */
public class FileDownloader {

    private static final FileDownloader IMPL = new FileDownloader();

    private FileDownloadHelper.ConnectionCreator connectionCreator;
    private final List<DownloadTask> tasks = new ArrayList<>();

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public static InitCustomMaker setupOnApplicationOnCreate(Application application) {
        return new InitCustomMaker();
    }

    public BaseDownloadTask create(String url) {
        return new DownloadTask(url);
    }

    /** Pauses every known task with this id. */
    public void pause(int id) {
        for (DownloadTask task : snapshot()) {
            if (task.getId() == id) {
                task.pause();
            }
        }
    }

    /** Pauses all tasks and forgets them. */
    public void clearAll() {
        for (DownloadTask task : snapshot()) {
            task.pause();
        }
        synchronized (tasks) {
            tasks.clear();
        }
    }

    private List<DownloadTask> snapshot() {
        synchronized (tasks) {
            return new ArrayList<>(tasks);
        }
    }

    void onStart(DownloadTask task) {
        synchronized (tasks) {
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
        }
    }

    void onEnd(DownloadTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
    }

    FileDownloadConnection openConnection(String url) throws IOException {
        FileDownloadHelper.ConnectionCreator creator = connectionCreator;
        if (creator != null) {
            return creator.create(url);
        }
        return new UrlConnection(url);
    }

    /** Settings given at application start. */
    public static class InitCustomMaker {

        private FileDownloadHelper.ConnectionCreator creator;

        public InitCustomMaker connectionCreator(FileDownloadHelper.ConnectionCreator creator) {
            this.creator = creator;
            return this;
        }

        public void commit() {
            IMPL.connectionCreator = creator;
        }
    }

    /** The default connection over HttpURLConnection. */
    static class UrlConnection implements FileDownloadConnection {

        private final HttpURLConnection connection;

        UrlConnection(String url) throws IOException {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
        }

        @Override
        public void addHeader(String name, String value) {
            connection.addRequestProperty(name, value);
        }

        @Override
        public void execute() throws IOException {
            connection.connect();
        }

        @Override
        public int getResponseCode() throws IOException {
            return connection.getResponseCode();
        }

        @Override
        public String getResponseHeaderField(String name) {
            return connection.getHeaderField(name);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return connection.getInputStream();
        }

        @Override
        public void ending() {
            connection.disconnect();
        }
    }
}
