/*
 * Runs one lecture download on a pool thread, writing the body into a ".tmp" file beside the
 * destination path and renaming it to the destination path once the stream ends. execute() submits
 * the task, run() creates the temp file and calls download(), and download() issues a ranged GET
 * and hands a successful body to writeFile(). Failures first switch to the URL built by
 * Utils.getQiNiuUrl and then retry on that host, and writeFile() re-enters download() after a
 * broken stream. The volatile isCancel flag and the isFinish flag are shared by the pool thread
 * and the cancelling thread, and every status change and listener callback is gated on them.
 */
package com.draremex.academy.downloader;

import android.text.TextUtils;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.LectureDownload;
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
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

class LectureRealDownload extends PriorityTask implements Runnable {
    private Future future;
    /**
     * Opened in writeFile() and also closed by closeStream(), so cancel() or delete() from another
     * thread can make a pending write fail.
     */
    private RandomAccessFile raf;
    private File file;
    private LectureDownload downloadInfo;
    private OnLectureDownloadListener listener;
    private Call call;
    /**
     * Set only in writeFile() once the stream reaches its end; while true, cancel and error paths
     * leave the status untouched.
     */
    private boolean isFinish;
    private String resourceUrl;
    private String destPath;
    /**
     * A single budget of 3 shared by the retries in download() and writeFile(), since both
     * increment the same retryTime.
     */
    private int MAX_RETRY_TIME = 3;
    private int retryTime;
    private String tag = "LectureRealDownload";
    /**
     * Volatile because cancel() and delete() set it on a caller thread while the read loop in
     * writeFile() polls it.
     */
    private volatile boolean isCancel;

    /**
     * The URL and path read here are the ones used for every request, the fallback report and the
     * final rename.
     */
    LectureRealDownload(LectureDownload downloadInfo, OnLectureDownloadListener listener) {
        this.resourceUrl = downloadInfo.getUrl();
        this.destPath = downloadInfo.getPath();
        this.listener = listener;
        this.downloadInfo = downloadInfo;
        this.priority = PRIORITY_MIDDLE;
    }

    @Override
    public void execute() {
        if (!isCancel) {
            // The executor is chosen by the task's download type; the Future is kept so cancel()
            // and delete() can interrupt the worker.
            future = LectureDownloader.getInstance().getExecutor(getDownloadType()).submit(this);
            Ln.e(tag + "---任务提交到线程池---");
        }
    }

    @Override
    public void cancel() {
        Ln.e(tag + "---取消下载");
        isCancel = true;
        closeStream();
        // A download that already finished keeps its status; only an unfinished one becomes PAUSE.
        if (downloadInfo != null && !isFinish) {
            downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
        }
        if (listener != null) {
            listener.onCancel(downloadInfo);
        }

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
        // Unlike cancel(), this path fires no listener callback and always overwrites the status
        // with DELETE.
        isCancel = true;
        closeStream();
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus(DownloadStatus.DELETE);
        }
        // file is only set once run() has reached getDestFile(), so a task deleted before it ran
        // has nothing on disk to remove.
        if (deleteFile && file != null) {
            // The temp file is removed from disk right away.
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

    private void closeStream() {
        Ln.e("closeStream");
        // Cancelling the call makes a blocked read in writeFile() fail, and the catch blocks there
        // stay silent because isCancel is checked.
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
        // A task cancelled while still queued still reports onCancel here, so the listener hears
        // about it once it reaches the pool.
        if (!isCancel) {
            Ln.e(tag + "---开始执行下载任务");
            // 初始化文件
            file = getDestFile();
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

    private void download(String resourceUrl) {
        Ln.e("reDownload address = " + resourceUrl);
        Response response = null;
        try {
            // The length of the temp file is the resume offset: 0 on the first call, and the bytes
            // already written when writeFile() re-enters after a broken stream.
            long range = file.length();
            String url = resourceUrl;
            // 构建请求
            call = Downloader.getInstance().getHttpConnect().getHttpClient()
                    .newCall(getRequest(url, range));
            // 执行请求
            response = call.execute();

            if (response.isSuccessful()) {
                // 成功返回
                long contentLength = response.body().contentLength();
                downloadInfo.setDownloadProgress(range); // 用于 progress 更新
                downloadInfo.setDownloadContentLength(contentLength);
                // Example: range 0 with a 200 reply of length 0 counts as done with nothing to
                // write; a 206 reply always goes on to writeFile().
                if (response.code() != 206 && range == contentLength) {
                    // case 1：当range与contentLength相同，即已经下载好了
                    response.close();
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else {
                    if (!isCancel) {
                        // case 2：文件还没下完，需要继续下载
                        // 在 contentLength 长度的基础上 + range 已经下完的部分
                        Ln.e(tag + "---开始下载---range---" + range + "---size---"
                                + (contentLength + range));
                        writeFile(file, response, range);
                    }
                }
            } else {
                int errorCode = response.code();
                response.close();
                Ln.e("reDownload response = " + response.toString());
                // 416 means the requested start lies past the end of the resource, which is taken
                // as the temp file already holding everything.
                if (errorCode == 416) {
                    // case 3 描述：请求的range无法满足，错误码为416，视为文件已下载完成
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else {
                    // The URL of the request that produced this response, which decides whether to
                    // fall back or retry.
                    URL targetUrl = response.request().url().url();
                    // Switching to the fallback host does not use up a retry; only repeated
                    // failures on that host count against MAX_RETRY_TIME.
                    if (!targetUrl.getHost().equals(Utils.QI_NIU_HOST)) {
                        // case 4 描述：非七牛链接报错，用七牛链接进行重定向
                        download(Utils.getQiNiuUrl(targetUrl));
                    } else {
                        // case 5
                        // 描述：当七牛链接报错时进行重试，重试次数达到上限值，将报错信息（响应、地址、ip）上报
                        if (retryTime < MAX_RETRY_TIME) {
                            retryTime++;
                            download(targetUrl.toString());
                            return;
                        } else {
                            // Once the 3 retries are used, the task is marked ERROR and both a VOD
                            // report and a CDN host lookup are sent.
                            if (!isFinish) {
                                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                                listener.onError(downloadInfo);
                            }
                            String responseMsg = response.toString();
                            Ln.e(tag + "---下载失败---" + responseMsg);
                            reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 Response : " + responseMsg);
                            reportError(ErrorReport.ERROR_TYPE_CDN, null);
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (!isCancel) {
                // When call.execute() itself throws, response is still null, so neither the
                // fallback nor a retry runs and the task goes straight to ERROR.
                if (response != null) {
                    URL targetUrl = response.request().url().url();
                    if (!targetUrl.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(targetUrl));
                        return;
                    } else {
                        if (retryTime < MAX_RETRY_TIME) {
                            retryTime++;
                            download(targetUrl.toString());
                            return;
                        }
                    }
                }

                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                // 当网络不通时也会走这个方法，包含无网络情况
                String errorMsg = "";
                // The connectivity check only adds a prefix to the reported message; the exception
                // text is always appended after it.
                if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    errorMsg = "The network is not available.";
                }
                errorMsg += e.getMessage();
                Ln.e(tag + "---下载失败---" + errorMsg);
                String responseStr = "";
                if (response != null) {
                    responseStr = response.toString();
                }
                reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 : " + errorMsg + "   Response : "
                        + responseStr);
                reportError(ErrorReport.ERROR_TYPE_CDN, null);
            }
        }
    }

    private File getDestFile() {
        File file = null;
        try {
            // Any leftover temp file from an earlier run is discarded, so every run downloads from
            // the start.
            file = new File(destPath + ".tmp");
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            } else {
                File parentFile = file.getParentFile();
                if (!(parentFile.exists() && parentFile.isDirectory())) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            }
        } catch (IOException e) {
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorMsg = e.getMessage();
            Ln.e(tag + "---下载失败---" + errorMsg);
            reportError(ErrorReport.ERROR_TYPE_VOD, "创建文件失败 : " + errorMsg);
            file = null;
        }

        return file;
    }

    private Request getRequest(String url, long range) {
        Request.Builder builder = new Request.Builder().get().url(url);
        // Open-ended range: for range 1024 the header is "bytes=1024-", asking for everything from
        // byte 1024 on.
        builder.addHeader("Range", "bytes=" + range + "-");
        return builder.build();
    }

    private void writeFile(File file, Response response, long range) {
        Ln.e("writeFile range = " + range);
        InputStream is = null; // 网络输入流
        boolean retried = false;
        // Counts only this response's bytes; the earlier bytes are covered by range, so a resumed
        // attempt reports range + written.
        long written = 0; // 单次请求写入大小，用于进度计算，进度 = range + written,
        long total = response.body().contentLength(); // 本次响应内容长度

        try {
            is = response.body().byteStream();
            raf = new RandomAccessFile(file, "rw");
            // 从 range 开始写入
            raf.seek(range);

            byte[] buf = new byte[8192];
            int len = 0;
            long tempsize = 0;
            long startTime = System.currentTimeMillis();
            long callbackTime = System.currentTimeMillis();
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.LOADING);
            }
            // 准备回调
            listener.preProgress(downloadInfo);
            while ((len = is.read(buf)) != -1) {
                // Returning here leaves isFinish false, so the finally block closes both streams
                // without renaming the temp file.
                if (isCancel) {
                    // 取消时不标记完成，直接进入收尾
                    return;
                }
                // 写入文件
                raf.write(buf, 0, len);

                written += len;
                tempsize += len;

                // 回调进度，1 秒回调一次
                if (System.currentTimeMillis() - callbackTime > 1000) {
                    callbackTime = System.currentTimeMillis();
                    // 计算下载速度
                    long currentTime = System.currentTimeMillis();
                    // Average speed since writeFile() started, as tempsize and startTime are never
                    // reset: 3,000,000 bytes after 1500 ms gives 2,000,000 bytes per second; the
                    // divisor is over 1000 here, so it is never zero.
                    long speed = tempsize * 1000 / (currentTime - startTime);
                    downloadInfo.setSpeed(speed);
                    // 计算进度
                    downloadInfo.setDownloadProgress(range + written);
                    listener.onProgress(downloadInfo);
                }
            }

            isFinish = true;
            Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---" + total);

        } catch (FileNotFoundException e) {
            if (!isCancel) {
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                String errorMsg = e.getMessage();
                Ln.e(tag + "---下载失败---" + errorMsg);
                reportError(ErrorReport.ERROR_TYPE_VOD, "文件不存在 : " + errorMsg);
            }
        } catch (IOException e) {
            if (!isCancel) {
                // A short read counts as a broken stream: closeStream() shuts the call and the
                // file, and download() resumes from the temp file's current length.
                if (written != total) {
                    if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        retried = true;
                        closeStream();
                        download(response.request().url().url().toString());
                        return;
                    }
                    if (!isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    String errorMsg;
                    // 当文件读写出现问题时
                    if (!Utils.canWrite(destPath)) {
                        errorMsg = "This folder cannot be written to the file: " + destPath + ".";
                    } else if (FileUtils.getSdcardAvaiableSize() < 8192) {
                        errorMsg = "The folder is not enough space to save the downloaded file: "
                                + destPath + ".";
                    } else {
                        errorMsg = e.getMessage();
                    }
                    Ln.e(tag + "---下载失败---" + errorMsg);
                    reportError(ErrorReport.ERROR_TYPE_VOD, "文件读写异常 : " + errorMsg);
                } else {
                    // All bytes of this response arrived before the failure, so the temp file is
                    // kept and renamed rather than reported as an error.
                    if (file.renameTo(new File(destPath))) {
                        // 全部请求写入结束后重命名
                        downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                        listener.onFinish(downloadInfo);
                    } else {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---"
                            + total);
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
                    // The normal completion path ends here: only after the read loop ran to its
                    // end is the temp file renamed and DONE reported.
                    if (isFinish && !retried) {
                        if (file.renameTo(new File(destPath))) {
                            downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                            listener.onFinish(downloadInfo);
                        } else {
                            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                            listener.onError(downloadInfo);
                        }
                    }
                    raf.close();
                } catch (IOException e) {
                    if (!isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    Ln.e(tag + "文件写入流关闭时异常---" + e.toString());
                }
            }
        }
    }

    // 3 : 下载异常信息
    // 9 : 上报下载地址及ip
    private void reportError(int code, String errorMsg) {
        // ERROR_TYPE_VOD sends the message together with the download data at once; ERROR_TYPE_CDN
        // ignores errorMsg and reports the original URL with its resolved IP.
        switch (code) {
        case ErrorReport.ERROR_TYPE_VOD:
            ErrorReport.getInstance().errorReport(
                    code,
                    "下载异常错误信息 : " + errorMsg + " //***// 下载数据 : "
                            + this.downloadInfo.toString());
            break;

        case ErrorReport.ERROR_TYPE_CDN:
            // The IP lookup runs on the io scheduler, off the download thread, and nothing is
            // reported when it yields an empty address.
            Observable.create(new ObservableOnSubscribe<Void>() {

                @Override
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    String ip = NetWorkUtils.getIPAddress(LectureRealDownload.this.resourceUrl);
                    if (!TextUtils.isEmpty(ip)) {
                        ErrorReport.getInstance().errorReport(
                                code,
                                "下载异常 uri : " + LectureRealDownload.this.resourceUrl + "   *** ip : "
                                + ip);
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
            break;

        default:
            break;
        }

    }
}
