/*
 * Downloads one video resource into a local file with HTTP range resumption, running as a
 * prioritized task on the executor chosen for its download type. execute submits the task, run
 * prepares the destination file and calls download, which requests bytes from the current file
 * length onward and passes a successful body to writeFile. Failures first switch to the address
 * built by Utils.getQiNiuUrl and then retry on that host. cancel and delete set the volatile
 * isCancel flag, close the live call and RandomAccessFile shared with the worker thread, and
 * interrupt the Future. Status changes are written into the VideoDownload and announced through
 * OnDownloadListener, and terminal errors also go to ErrorReport.
 */
package com.draremex.academy.downloader;

import android.text.TextUtils;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ExceptionLogger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 真正干活的类
 */

class RealDownload extends PriorityTask implements Runnable {
    /**
     * 资源url
     */
    private String resourceUrl;
    /**
     * 目的地 文件路径 包含文件名
     */
    private String destPath;
    /**
     * 监听器
     */
    private OnDownloadListener listener;
    /**
     * Shared record whose status, progress and speed are updated in place; it is the argument of
     * every listener callback.
     */
    private VideoDownload downloadInfo;
    /**
     * Set by run through getDestFile; its length is the resume offset for each attempt.
     */
    private File file;
    /**
     * Set only by writeFile at end of stream; once true, the guarded status writes in cancel and
     * the error paths leave the status alone so DONE is kept.
     */
    private boolean isFinish;
    /**
     * 重试次数
     */
    private int retryTime;
    /**
     * retryTime counts retries across both download and writeFile and is never reset, so each task
     * gets at most three same-host retries in total.
     */
    private int MAX_RETRY_TIME = 3;
    private String tag;
    /**
     * raf and call are fields so that closeStream, run from another thread by cancel or delete,
     * can abort the worker's blocking write and network read.
     */
    private RandomAccessFile raf;
    private Call call;
    /**
     * Handle from the executor submission; cancel(true) interrupts the worker thread if the task
     * is already running.
     */
    private Future future;
    /**
     * Volatile because cancel and delete write it on the caller's thread while run and writeFile
     * read it on the pool thread.
     */
    private volatile boolean isCancel;

    /**
     * URL and path are copied out of the record once, so later changes to the record's URL or path
     * do not affect this task.
     */
    RealDownload(VideoDownload downloadInfo, OnDownloadListener listener) {
        this.resourceUrl = downloadInfo.getUrl();
        this.destPath = downloadInfo.getPath();
        this.listener = listener;
        this.downloadInfo = downloadInfo;
        this.priority = PRIORITY_MIDDLE;
        tag = "tujiong---" + resourceUrl;
    }

    @Override
    public void execute() {
        if (!isCancel) {
            // A task cancelled before submission never reaches the pool.
            future = Downloader.getInstance().getExecutor(getDownloadType()).submit(this);
            Ln.e(tag + "---任务提交到线程池---");
        }
    }

    @Override
    public void cancel() {
        Ln.e(tag + "---取消下载");
        // The flag is set before the streams are closed so that the worker, whose read or call
        // then fails, sees the cancel and skips error reporting.
        isCancel = true;
        closeStream();
        // A finished download stays DONE; any other one becomes PAUSE so it can resume from the
        // partial file.
        if (downloadInfo != null && !isFinish) {
            downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
        }
        if (listener != null) {
            listener.onCancel(downloadInfo);
        }

        // future is null if execute never submitted the task.
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public boolean isCancel() {
        return isCancel;
    }

    @Override
    public void delete(boolean deleteFile) {
        Ln.e(tag + "---删除下载");
        // Unlike cancel, no listener callback fires and the status becomes DELETE even when the
        // download has finished.
        isCancel = true;
        closeStream();
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus(DownloadStatus.DELETE);
        }
        // file is set only by run, so before the task has run no file is removed here.
        if (deleteFile && file != null) {
            // The file is removed now.
            file.delete();
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    @Override
    public DownloadType getDownloadType() {
        return downloadInfo.getDownloadType();
    }

    /**
     * Cancelling the call makes a blocked execute or body read throw IOException, and closing raf
     * makes further writes fail; both exceptions reach catch blocks that check isCancel first.
     */
    private void closeStream() {
        Ln.e("closeStream");
        if (call != null) {
            call.cancel();
        }
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                ExceptionLogger.log(e);
            }
        }
    }

    @Override
    public void run() {
        // A task cancelled while queued still reports onCancel when the pool reaches it.
        if (!isCancel) {
            Ln.e(tag + "---开始执行下载任务");
            file = getDestFile();
            // getDestFile returns null only after it has already reported the error itself.
            if (file != null) {
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.START);
                }
                listener.onStart(downloadInfo);
                download(resourceUrl);
            }
        } else {
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
            }
            listener.onCancel(downloadInfo);
        }
    }

    /**
     * 下载
     */
    private void download(String address) {
        // Entry point for every attempt; the fallback and retry paths call it again with a new
        // address, and the resume offset is re-read from the file each time.
        Ln.e("reDownload address = " + address);
        Response response = null;
        try {
            // A file holding 1000 bytes sends Range: bytes=1000-.
            long range = file.length(); // 本地已下载的长度，作为续传起点
            downloadInfo.setDownloadProgress(range);
            Request request = getRequest(address, range);
            call = Downloader.getInstance().getHttpConnect().getHttpClient().newCall(request);
            response = call.execute();
            if (response.isSuccessful()) {
                long size = response.body().contentLength();
                // A non-206 reply means the server did not honour Range; if its body length equals
                // the local length, the file is already complete, e.g. local 5000 bytes and a 200
                // reply with length 5000 gives DONE.
                if (response.code() != 206 && range == size) {
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else if (!isCancel) {
                    Ln.e(tag + "---开始下载---range---" + range + "---size---" + (size + range));
                    writeFile(file, response, range);
                }
            } else {
                int code = response.code();
                Ln.e("reDownload response = " + response.toString());
                // 416 means the requested start is at or past the end of the resource, which
                // happens when the local file already holds everything, so it counts as complete.
                if (code == 416) {
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else {
                    URL url = response.request().url().url();
                    // A failure on any host other than Utils.QI_NIU_HOST switches to the address
                    // from Utils.getQiNiuUrl without using a retry; on that host each further
                    // failure uses one retry until MAX_RETRY_TIME is reached.
                    if (!url.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(url));
                    } else if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        download(url.toString());
                    } else {
                        // After retries run out, two reports are sent: the response text, and the
                        // resolved IP of the original resourceUrl.
                        if (!isFinish) {
                            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                            listener.onError(downloadInfo);
                        }
                        String respStr = response.toString();
                        Ln.e(tag + "---下载失败---" + respStr);
                        reportError(ErrorReport.ERROR_TYPE_VOD,
                                "请求网络失败 Response : " + respStr);
                        reportError(ErrorReport.ERROR_TYPE_CDN,
                                null);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException caused by cancel or delete closing the call stays silent; any other
            // one follows the same host fallback and retry path as an HTTP error.
            if (!isCancel) {
                // With no call there is no URL to retry, so the error path is taken directly.
                if (call != null) {
                    URL url = call.request().url().url();
                    if (!url.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(url));
                        return;
                    } else if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        download(url.toString());
                        return;
                    }
                }
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                String errorMsg = "";
                // The offline note is prefixed to the exception message so reports show whether
                // the device had no network.
                if(!NetWorkUtils.isNetworkConnected(AppContext.getContext())){
                    errorMsg = "The network is not available.";
                }
                errorMsg = errorMsg + e.getMessage();
                Ln.e(tag + "---下载失败---" + errorMsg);
                String respStr = "";
                if (response != null) {
                    respStr = response.toString();
                }
                reportError(ErrorReport.ERROR_TYPE_VOD,
                        "请求网络失败 : " + errorMsg + "   Response : " + respStr);
                reportError(ErrorReport.ERROR_TYPE_CDN,
                        null);
            }
        } finally {
            // writeFile runs synchronously inside this try, so the body has been fully consumed or
            // abandoned before the response is closed here.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * 创建目标文件
     */
    private File getDestFile() {
        // Creates missing parent folders and an empty file for a fresh download; an existing file
        // is kept for resuming unless it is longer than the known server size.
        File file = null;
        try {
            file = new File(destPath); // 目标下载文件
            if (!file.exists()) { // 如果文件不存在
                File folder = file.getParentFile();
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdirs(); // 新建目录级
                }
                file.createNewFile(); // 新建文件
            } else {
                long downloadSize = downloadInfo.getFileSize(); // 服务器文件大小
                long fileSize = file.length(); // 本地文件大小
                /** 本地文件大小大于服务器文件大小，说明文件有问题，需要删除本地文件，重新下载 **/
                if (downloadSize > 0 && fileSize > downloadSize) {
                    file.delete();
                    file.createNewFile();
                }
            }
        } catch (IOException e) {
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorMsg = e.getMessage();
            Ln.e(tag + "---下载失败---" + errorMsg);
            reportError(ErrorReport.ERROR_TYPE_VOD,
                    "创建文件失败 : " + errorMsg);
            // null tells run to stop without sending a request.
            file = null;
        }
        return file;
    }

    private Request getRequest(String address, long range) {
        Request.Builder builder = new Request.Builder().get().url(address);// 创建Request 对象
        // Open-ended range from the local length; with range 0 it asks for the whole file.
        builder.addHeader("Range", "bytes=" + range + "-");// 添加头部信息
        return builder.build();
    }

    private void writeFile(File file, Response response, long range) {
        // Streams the body into the file from offset range, reports progress about once per
        // second, and settles the task as DONE or ERROR.
        Ln.e("writeFile range = " + range);
        InputStream is = null; // 文件输入流
        long downloadLength = 0; // 记录已经下载的文件长度
        long contentLength = response.body().contentLength(); // 文件总长度 存储的值是${range}到文件长度的大小
        try {
            is = response.body().byteStream();  // 获取下载输入流
            raf = new RandomAccessFile(file, "rw");
            // Seeking to range keeps the bytes already on disk and writes after them.
            raf.seek(range);
            byte[] buffer = new byte[1024 * 8];
            int length = 0;
            long temp = 0;
            long startTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.LOADING);
            }
            listener.preProgress(downloadInfo);
            while ((length = is.read(buffer)) != -1) { // 循环读取数据
                // A cancel breaks the loop with length not -1, so the file is neither encrypted
                // nor marked finished.
                if (!isCancel) {
                    raf.write(buffer, 0, length); // 本地文件进行相应的读取和写入操作
                    temp += length;
                    downloadLength += length;
                    // 每秒钟通知进行一次下载进度通知
                    long sec = System.currentTimeMillis() - currentTime;
                    if (sec > 1000) {
                        currentTime = System.currentTimeMillis();
                        // Speed is the average over this whole attempt, not the last second:
                        // 3,000,000 bytes after 1500 ms gives 2,000,000 bytes per second; elapsed
                        // time is already over 1000 ms here, so the divisor is never zero.
                        long speed = (1000 * downloadLength) / (System.currentTimeMillis() - startTime);
                        downloadInfo.setSpeed(speed);
                        // Progress is absolute: bytes already on disk before this attempt plus
                        // bytes written in it.
                        downloadInfo.setDownloadProgress(range + temp);
                        listener.onProgress(downloadInfo);
                    }
                } else {
                    break;
                }
            }
            // -1 means end of stream; the file is encrypted before isFinish is set, and the DONE
            // callback comes from the finally block.
            if (length == -1) {
                // 文件读取完成进行加密
                Utils.encrypt(downloadInfo);
                isFinish = true;
                Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---" + contentLength);
            }
        } catch (FileNotFoundException e) {
            if (!isCancel) {
                // 异常
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                String errorMsg = e.getMessage();
                Ln.e(tag + "---下载失败---" + errorMsg);
                reportError(ErrorReport.ERROR_TYPE_VOD,
                        "文件不存在 : " + errorMsg);
            }
        } catch (IOException e) {
            if (!isCancel) {
                // If every expected byte was written before the exception, the download is treated
                // as complete instead of failed.
                if (downloadLength != contentLength) {
                    // The retry closes call and raf and re-enters download with the same URL,
                    // which resumes from the current file length; raf is cleared afterwards so
                    // this call's finally block neither closes it again nor reports on it.
                    if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        closeStream();
                        download(response.request().url().url().toString());
                        raf = null;
                        return;
                    }
                    if (!isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    String errorMsg = "";
                    // The message is chosen by checking writability first, then free space below
                    // 8192 bytes (one buffer), and only then the exception text.
                    if(!Utils.canWrite(destPath)){
                        errorMsg = "This folder cannot be written to the file: " + destPath + ".";
                    }else if (FileUtils.getSdcardAvaiableSize() < 8192) {
                        errorMsg = "The folder is not enough space to save the downloaded file: " + destPath + ".";
                    } else {
                        errorMsg = e.getMessage();
                    }
                    Ln.e(tag + "---下载失败---" + errorMsg);
                    reportError(ErrorReport.ERROR_TYPE_VOD,
                            "文件读写异常 : " + errorMsg);
                } else {
                    // 文件读取完成进行加密
                    Utils.encrypt(downloadInfo);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                    Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---" + contentLength);
                }
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    if (!isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    Ln.e(tag + "网络输入流关闭时异常---" + e.toString());
                }
            }
            if (raf != null) {
                try {
                    // On the normal end-of-stream path DONE is reported here, after the input
                    // stream closes; a later failure closing raf only logs, since isFinish blocks
                    // the ERROR callback.
                    if (isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                        listener.onFinish(downloadInfo);
                    }
                    raf.close();
                } catch (IOException e) {
                    if(!isFinish){
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    Ln.e(tag + "文件写入流关闭时异常---" + e.toString());
                }
            }
        }
    }

    /**
     * VOD reports carry the message plus the record's toString; CDN reports ignore message and
     * instead send resourceUrl with its resolved IP.
     */
    private void reportError(int type, final String message) {
        switch (type) {
            case ErrorReport.ERROR_TYPE_VOD:
                ErrorReport.getInstance().errorReport(type,
                        "下载异常错误信息 : " + message + " //***// 下载数据 : " + downloadInfo.toString());
                break;
            case ErrorReport.ERROR_TYPE_CDN:
                // 在后台线程解析下载地址的 IP 后上报
                Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                        // Resolving the address can block, so it runs on Schedulers.io, and
                        // nothing is sent when no IP is found.
                        String ip = NetWorkUtils.getIPAddress(resourceUrl);
                        if (!TextUtils.isEmpty(ip)) {
                            ErrorReport.getInstance().errorReport(type,
                                    "下载异常 uri : " + resourceUrl + "   *** ip : " + ip);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
        }
    }
}
