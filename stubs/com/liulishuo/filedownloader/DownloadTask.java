package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for FileDownloader's DownloadTask (com.liulishuo.filedownloader): downloads its URL to
 * path + ".temp" on a worker thread, continuing an existing temp file with a Range request, and
 * renames it to path when done. Progress is reported at most callbackProgressTimes times and no
 * more often than the minimum interval.
 */
public class DownloadTask implements BaseDownloadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Object pauseLock = new Object();
    private final SparseArray<Object> tags = new SparseArray<>();
    private String path;
    private int callbackProgressTimes = 100;
    private int callbackProgressMinInterval = 10;
    private FileDownloadListener listener;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile int soFarBytes;
    private volatile int totalBytes;

    DownloadTask(String url) {
        this.url = url;
    }

    public Object getPauseLock() {
        return pauseLock;
    }

    @Override
    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    @Override
    public BaseDownloadTask setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    @Override
    public BaseDownloadTask setCallbackProgressMinInterval(int minIntervalMillis) {
        this.callbackProgressMinInterval = minIntervalMillis;
        return this;
    }

    @Override
    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public BaseDownloadTask setTag(int key, Object tag) {
        tags.put(key, tag);
        return this;
    }

    @Override
    public Object getTag(int key) {
        return tags.get(key);
    }

    @Override
    public int start() {
        synchronized (pauseLock) {
            if (running) {
                return getId();
            }
            running = true;
            paused = false;
        }
        FileDownloader.getImpl().onStart(this);
        post(() -> {
            if (listener != null) {
                listener.pending(this, soFarBytes, totalBytes);
            }
        });
        Thread worker = new Thread(this::run, "FileDownloader-" + getId());
        worker.setDaemon(true);
        worker.start();
        return getId();
    }

    @Override
    public boolean pause() {
        synchronized (pauseLock) {
            if (!running) {
                return false;
            }
            paused = true;
            return true;
        }
    }

    @Override
    public int getId() {
        return (url + "|" + path).hashCode();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public int getSoFarBytes() {
        return soFarBytes;
    }

    @Override
    public int getTotalBytes() {
        return totalBytes;
    }

    private void run() {
        File target = new File(path);
        File temp = new File(path + ".temp");
        FileDownloadConnection connection = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            long offset = temp.exists() ? temp.length() : 0;
            connection = FileDownloader.getImpl().openConnection(url);
            if (offset > 0) {
                connection.addHeader("Range", "bytes=" + offset + "-");
            }
            connection.execute();
            int code = connection.getResponseCode();
            boolean isContinue = code == 206;
            if (code != 200 && !isContinue) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (!isContinue) {
                offset = 0;
            }
            String length = connection.getResponseHeaderField("Content-Length");
            long contentLength = length == null ? -1 : Long.parseLong(length.trim());
            soFarBytes = (int) offset;
            totalBytes = contentLength < 0 ? -1 : (int) (offset + contentLength);
            final String etag = connection.getResponseHeaderField("ETag");
            final int connectedSoFar = soFarBytes;
            final int connectedTotal = totalBytes;
            post(() -> {
                if (listener != null) {
                    listener.connected(this, etag, isContinue, connectedSoFar, connectedTotal);
                }
            });
            int step = totalBytes > 0 && callbackProgressTimes > 0 ? Math.max(1, totalBytes / callbackProgressTimes) : Integer.MAX_VALUE;
            long lastCallback = 0;
            int lastBytes = soFarBytes;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, isContinue)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (paused) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    soFarBytes += read;
                    long now = SystemClock.uptimeMillis();
                    if (soFarBytes - lastBytes >= step && now - lastCallback >= callbackProgressMinInterval) {
                        lastBytes = soFarBytes;
                        lastCallback = now;
                        final int so = soFarBytes;
                        final int total = totalBytes;
                        post(() -> {
                            if (listener != null) {
                                listener.progress(this, so, total);
                            }
                        });
                    }
                }
            }
            if (paused) {
                finish(() -> listener.paused(this, soFarBytes, totalBytes));
                return;
            }
            if (totalBytes < 0) {
                totalBytes = soFarBytes;
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            if (listener != null) {
                listener.blockComplete(this);
            }
            finish(() -> listener.completed(this));
        } catch (Throwable e) {
            finish(() -> listener.error(this, e));
        } finally {
            if (connection != null) {
                connection.ending();
            }
        }
    }

    private void finish(Runnable callback) {
        synchronized (pauseLock) {
            running = false;
        }
        FileDownloader.getImpl().onEnd(this);
        post(() -> {
            if (listener != null) {
                callback.run();
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
