/*
 * Downloads one file over HTTP into its local path on its own thread, resuming from the saved
 * progress with a Range request and writing through a RandomAccessFile. The status of the shared
 * DownloadInfo is the control channel: pause() and stopTask() set it from another thread, and
 * checkPause turns it into exceptions between steps so run leaves its loop. Progress, speed and
 * final status are saved through DBController and reported to the listener. A response other than
 * 200 or 206 is retried, switching to the real URL when one is known, and after three retries the
 * task is paused. A finished .mp4 download is passed to VideoUtils.encodeVideo before DONE is
 * recorded.
 */
package cn.dalmevia.android.downloader;

import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.callback.OnDownloadListener;
import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.excetpion.DeleteException;
import cn.dalmevia.android.downloader.excetpion.PauseException;
import cn.dalmevia.android.downloader.utils.Logs;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.utils.VideoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 下载线程，执行文件下载
 */
public class DownloadThread extends Thread {
    private static final String TAG = "DownloadThread";
    public static String customerId;
    private DownloadInfo data;
    private DBController db;
    private OnDownloadListener listener;
    /**
     * Byte offset where the current attempt started; reloaded from the stored progress on each
     * pass and forced to zero when the server ignores the Range.
     */
    private long lastProgress;
    /**
     * Ends the outer attempt loop; set on completion, in every catch block and when retries run
     * out.
     */
    private boolean isStop;
    /**
     * Counts responses other than 200 or 206; once it reaches 3, the next such response pauses the
     * task.
     */
    private int retryCount = 0;
    /**
     * Value of total when speed was last sampled, so each sample measures only the bytes since the
     * previous one.
     */
    private int lastLen = 0;

    public DownloadThread(DownloadInfo data, OnDownloadListener listener, DBController db) {
        this.data = data;
        this.db = db;
        this.listener = listener;
        lastProgress = data.getProgress();
        // 10 is Thread.MAX_PRIORITY.
        setPriority(10);
    }

    @SuppressWarnings("ACS_EXPLICIT_CLOSE_CALL")
    @Override
    public void run() {
        RandomAccessFile raf = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;

        // Each pass is one attempt that opens the file and connection afresh and closes them in
        // finally; only the retry branch lets a pass end without setting isStop.
        while (!isStop) {
            try {
                // Checked before any I/O so a task paused or deleted before it starts opens no
                // connection.
                checkPause();
                lastProgress = data.getProgress();
                raf = new RandomAccessFile(data.getPath(), "rw");

                Logs.d("create download file{}", StringUtils.getDownloadInfoString(data));
                MyLog.d("Filepath:{}", data.getPath());
                // The Range starts at lastProgress, so bytes already on disk are not fetched
                // again.
                conn = getHttpUrlConnection(true, data.getUrl(), lastProgress, data.getSize());
                conn.connect();
                int responseCode = conn.getResponseCode();

                Logs.d("response code {},{}", responseCode, StringUtils.getDownloadInfoString(data));

                checkPause();

                if (responseCode == 200 || responseCode == 206) {
                    // Any stored size below 50 bytes is treated as unknown and taken from the
                    // response instead.
                    if (data.getSize() == -1 || data.getSize() == 0 || data.getSize() < 50) {
                        int fileSize = conn.getContentLength();
                        // For a 206 answer Content-Length counts only the remaining bytes, so the
                        // start offset is added: resuming at 1000 with 4000 bytes left gives 5000.
                        // An unknown length of -1 is left as is and fails the check below.
                        if (responseCode == 206 && fileSize > 0) {
                            fileSize += (int) lastProgress;
                        }
                        Logs.d("get download file size,{}", fileSize);
                        // Only sizes over 60 bytes are kept and saved.
                        if (fileSize > 60) {
                            data.setSize(fileSize);
                            db.newOrUpdate(data);
                        }
                    }
                    checkPause();

                    File file = new File(data.getPath());
                    if (!file.exists()) {
                        File dir = file.getParentFile();
                        Logs.d("create download dir,", dir.getAbsolutePath());
                        if (dir.exists() || dir.mkdirs()) {
                            file.createNewFile();
                            Logs.d("create download file,", file.getAbsolutePath());
                        }
                    }
                    checkPause();

                    inputStream = conn.getInputStream();
                    checkPause();

                    byte[] buf = new byte[8 * 1024];
                    int len;
                    int total = 0;
                    long current;
                    long lastCurrentTime = System.currentTimeMillis();
                    data.setStatus(DownloadStatus.LOADING);
                    // A 200 answer to a ranged request carries the whole file, so progress
                    // restarts at zero and the file is overwritten from its start.
                    if (responseCode == 200 && lastProgress > 0) {
                        lastProgress = 0;
                        data.setProgress(0);
                    }

                    // Writing starts at the saved progress, which is the Range start for a 206
                    // answer and zero for a 200 answer. Resumed bytes land right after the ones already on disk.
                    raf.seek(data.getProgress());
                    Logs.d("seek to:{}", data.getProgress());
                    MyLog.d("seekToFilepath:{}", StringUtils.getDownloadInfoString(data));

                    // Checking inside the loop lets a pause or delete take effect within one 8 KB
                    // read.
                    while ((len = inputStream.read(buf)) != -1) {
                        checkPause();

                        current = System.currentTimeMillis();
                        raf.write(buf, 0, len);
                        total += len;
                        // Progress is the attempt's start offset plus the bytes read in this
                        // attempt.
                        data.setProgress(lastProgress + total);
                        long elapsedTime = current - lastCurrentTime;
                        // Database writes and listener callbacks are throttled to at most one per
                        // second of transfer.
                        if (elapsedTime > 1000) {
                            // Bytes since the last sample divided by elapsed seconds. For example,
                            // 24576 bytes over 1500 ms gives 24576 / 1.5 = 16384. Since elapsedTime is
                            // over 1000, the divisor is never zero.
                            float speed = (float) (total - lastLen) / (elapsedTime / 1000f);
                            data.setSpeed(speed);
                            db.newOrUpdate(data);
                            listener.onProgress(data);
                            MyLog.d("download progress:{},{},{},{},{}", len, total, lastLen, elapsedTime, speed);
                            lastCurrentTime = current;
                            // 记录本次统计时的已下载量，用于下次计算速度
                            lastLen = total;
                        }

                        checkPause();
                    }
                    // Encoding runs before DONE is set, so the stored record and listener see DONE
                    // only after the file is processed.
                    processCustom();

                    data.setStatus(DownloadStatus.DONE);
                    Logs.d("download file done" + StringUtils.getDownloadInfoString(data));
                    db.newOrUpdate(data);

                    listener.onProgress(data);
                    // onRemove follows the final onProgress, which already carries DONE.
                    listener.onRemove(data);

                    raf.close();
                    inputStream.close();
                    // Ends the loop; the finally block then closes the connection and file once
                    // more.
                    isStop = true;
                    checkFileExists("download done");
                } else {
                    Logs.d("retry download file {},{}", StringUtils.getDownloadInfoString(data), retryCount);
                    if (retryCount < 3) {
                        Logs.d(TAG, "getResponseCode:" + responseCode);
                        String realUrl = data.getRealUrl();
                        //保存真实url
                        if (realUrl != null) {
                            data.setUrl(realUrl);
                            db.newOrUpdate(data);
                            Logs.d("retry download file get {},{}", StringUtils.getDownloadInfoString(data), retryCount + "," + realUrl);
                        }
                        // Keeps the loop running so the next pass reconnects, possibly to the real
                        // URL.
                        isStop = false;
                        retryCount++;
                    } else {
                        // Retries are used up: the task is paused and run returns at once, so the
                        // code after the loop, including onNext, is skipped, while finally still
                        // closes resources.
                        isStop = true;
                        raf.close();
                        data.setStatus(DownloadStatus.PAUSE);
                        db.newOrUpdate(data);
                        listener.onProgress(data);
                        return;
                    }
                }
            } catch (DeleteException e) {
                data.setStatus(DownloadStatus.DELETE);
                Logs.d("set delete in DeleteException");
                isStop = true;
                setException(e);
            } catch (PauseException e) {
                data.setStatus(DownloadStatus.PAUSE);
                Logs.d("set pause in PauseException");
                isStop = true;
                setException(e);
            } catch (MalformedURLException e) {
                data.setStatus(DownloadStatus.PAUSE);
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (ProtocolException e) {
                data.setStatus(DownloadStatus.PAUSE);
                Logs.d("set pause in MalformedURLException");
                isStop = true;
                e.printStackTrace();
                setErrorException(e);
            } catch (IOException e) {
                data.setStatus(DownloadStatus.PAUSE);
                isStop = true;
                Logs.d("set pause in IOException");
                e.printStackTrace();
                setErrorException(e);
            } catch (Exception e) {
                data.setStatus(DownloadStatus.PAUSE);
                isStop = true;
                Logs.d("set pause in Exception");
                e.printStackTrace();
                setErrorException(e);
            } finally {
                // Null checks are needed because an attempt can fail before the stream or
                // connection is opened.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after every attempt, including a retry, so the stored record and listener
            // always see the latest status.
            db.newOrUpdate(data);
            listener.onProgress(data);
            super.run();
        }
        // onNext is reached when the status is DONE or DELETE; paused and failed tasks do not
        // trigger it.
        if (!isPause()) {
            listener.onNext(data);
        }
    }


    /**
     * 自定义处理器
     */
    private void processCustom() {
        // Only URLs ending in .mp4, ignoring case, are passed to the video encoder.
        if (data.getUrl().toLowerCase().endsWith(".mp4")) {
            VideoUtils.encodeVideo(data.getPath());//加密 视频文件
            MyLog.d("encode video:{},{},{}", data.getPath(), data.getVid(), getName());
        }
    }

    /**
     * Logs only whether the target file exists; it does not change any state.
     */
    private void checkFileExists(String msg) {
        File df = new File(data.getPath());
        if (df.exists()) {
            Logs.d(df.getAbsolutePath() + " exists in " + msg);
        } else {
            Logs.d(df.getAbsolutePath() + " not exists in " + msg);
        }
    }

    private boolean isPause() {
        return data.getStatus() == DownloadStatus.PAUSE;
    }

    private void setErrorException(Exception e) {
        data.setException(e);
        Logs.d("error exception" + StringUtils.getDownloadInfoString(data) + "," + StringUtils.exception2String(e));
        checkFileExists("setErrorException");
    }

    private void setException(Exception e) {
        data.setException(e);
        Logs.d("pause exception" + StringUtils.getDownloadInfoString(data) + "," + StringUtils.exception2String(e));
        checkFileExists("setException");
    }

    /**
     * 检查暂停状态
     *
     * @throws PauseException
     */
    private void checkPause() throws DeleteException, PauseException {
        // DELETE is checked before PAUSE, so a task marked for deletion always raises
        // DeleteException.
        if (data.getStatus() == DownloadStatus.DELETE) throw new DeleteException();
        if (isPause()) throw new PauseException();
    }

    /**
     * 获取HttpUrlConnection
     */
    private HttpURLConnection getHttpUrlConnection(boolean range, String url, long seek, long size) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.setUseCaches(false);
        // Connect timeout is 10 s; read timeout is 3,000,000 ms, that is 50 minutes.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(3000000);
        if (range) {
            // With a known size the end is sent as size itself, e.g. seek 1000 and size 5000 give
            // bytes=1000-5000; otherwise the range is open-ended, e.g. bytes=1000-.
            if (size > 0)
                conn.addRequestProperty("Range", "bytes=" + seek + "-" + size);//size > 0  接着之前下载
            else conn.addRequestProperty("Range", "bytes=" + seek + "-");
        }
        return conn;
    }

    /**
     * 转换m3u8地址为可下载的mp4文件地址
     */
    private String processVideoURL(String url) {
        // Cuts the URL at the last "_phone/" and appends ".mp4"; for example
        // …/a_phone/a_phone.m3u8 becomes …/a.mp4.
        if (url.lastIndexOf("_phone.m3u8") != -1) {
            int indexOf = url.lastIndexOf("_phone/");
            url = url.substring(0, indexOf) + ".mp4";
        }
        return url;
    }

    /**
     * 暂停
     */
    public void pause() {
        // A finished task keeps DONE; otherwise the running loop sees PAUSE at its next checkPause
        // and stops without calling onNext.
        if (data.getStatus() != DownloadStatus.DONE) {
            data.setStatus(DownloadStatus.PAUSE);
            Logs.d("set pause in pause");
        }
    }

    public void stopTask() {
        // Sets DELETE whatever the current status; run stops at its next checkPause and then calls
        // onNext, since the status is not PAUSE.
        data.setStatus(DownloadStatus.DELETE);
        Logs.d("set stop");
    }

}
