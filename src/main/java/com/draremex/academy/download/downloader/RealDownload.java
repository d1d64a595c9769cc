/*
 * Downloads one VideoDownload resource into its destination file with HTTP range requests,
 * resuming from the file's current length. execute submits the task to an executor chosen by
 * download type. run then prepares the file with getDestFile, download issues the request, and
 * writeFile streams the body into a RandomAccessFile while reporting progress through the
 * listener. cancel and delete can run on other threads: they set the volatile isCancel flag,
 * cancel the HTTP call and close the file so the worker stops, then cancel the Future. A failed
 * request first falls back to the Utils.QI_NIU_HOST host, then retries, with download and
 * writeFile sharing one retryTime counter.
 */
package com.draremex.academy.download.downloader;

import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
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

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

class RealDownload extends PriorityTask implements Runnable {// 主要进行下载,取消,删除控制
    /**
     * retryTime is never reset, so retries counted here total at most MAX_RETRY_TIME across all
     * recursive download and writeFile calls of this task; switching to the fallback host does not
     * count.
     */
    private int MAX_RETRY_TIME = 3;
    private int retryTime;
    /**
     * call and raf are kept as fields so closeStream, called from another thread, can abort a
     * blocking network read or file write.
     */
    private Call call;
    private RandomAccessFile raf;
    private File file;
    private OnDownloadListener listener;
    private VideoDownload downloadInfo;
    /**
     * Set only after the whole body has been read, so later cancel, error or close paths do not
     * overwrite a finished status with PAUSE or ERROR.
     */
    private boolean isFinish;
    private volatile boolean isCancel; // 下载是否被取消标识,如果中途被取消,则用这个进行判断
    private String destPath;
    private String resourceUrl;
    private Future future;
    private String tag;

    RealDownload(VideoDownload downloadInfo, OnDownloadListener listener) {
        this.resourceUrl = downloadInfo.getUrl();
        this.destPath = downloadInfo.getPath();
        this.listener = listener;
        this.downloadInfo = downloadInfo;
        this.priority = PRIORITY_MIDDLE;
        tag = "zhangsan---" + resourceUrl;
    }

    @Override
    public void execute() {// 提交到 线程池,等待执行
        // A task cancelled before execute is never submitted, so run's cancelled branch covers
        // only cancellation between submission and the worker starting.
        if (!isCancel) {
            future = Downloader.getInstance().getExecutor(getDownloadType()).submit(this);
            Ln.e(tag + "---任务提交到线程池---");
        }
    }

    @Override
    public void cancel() {
        Ln.e(tag + "---取消下载");
        // The flag is set before closing, so the IOException thrown into a blocked read is ignored
        // by writeFile instead of being reported as an error.
        isCancel = true;// 当前任务退出
        closeStream();
        if (downloadInfo != null && !isFinish) {
            downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
        }
        if (listener != null) {
            listener.onCancel(downloadInfo);
        }
        if (future != null) {
            // Passing true interrupts the worker if it is running; a task still queued will not
            // start.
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
        isCancel = true;
        closeStream();
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus(DownloadStatus.DELETE);
        }
        // file is assigned only in run, so a delete before the task ran removes nothing on disk.
        if (deleteFile && file != null) {
            // The partial file is removed right away.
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

    private void closeStream() { // 关闭流
        Ln.e("closeStream");
        if (call != null) {
            call.cancel();
        }
        if (raf != null) {
            try {
                raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        if (!isCancel) {
            Ln.e(tag + "---开始执行下载任务");
            // A null result means getDestFile has already reported the error, so nothing more is
            // done here.
            file = getDestFile();
            if (file != null) {// 下载文件创建成功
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

    private void download(String downloadUrl) {

        Ln.e("reDownload address = " + downloadUrl);
        Response response = null;
        try {
            // The bytes already on disk become the resume offset, e.g. a 4000-byte partial file
            // leads to "Range: bytes=4000-".
            long range = file.length();
            // A known size that equals the file length means the download is complete without any
            // request; a fileSize of 0 skips this check.
            if (downloadInfo.fileSize > 0 && downloadInfo.fileSize == range) {
                downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                listener.onFinish(downloadInfo);
                return;
            }
            downloadInfo.setDownloadProgress(range);//断点续传时,设置上次下载大小为这次的起始大小
            call = Downloader.getInstance().getHttpConnect().getHttpClient().newCall(getRequest(downloadUrl, range));
            response = call.execute();
            if (response.isSuccessful()) { // 2xx
                // A 200 instead of 206 carries the whole resource, so range is reset to 0 and
                // writeFile overwrites from the start of the file.
                if (response.code() == 200 && range > 0) { // 服务器忽略 Range,返回整个文件,从头写入
                    range = 0;
                    downloadInfo.setDownloadProgress(range);
                }
                long ll = response.body().contentLength();
                // A zero body length means nothing remains; an unknown length (-1) still goes to
                // writeFile.
                if (ll == 0) {
                    response.close();
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else if (!isCancel) { // 从断点位置继续写入
                    Ln.e(tag + "---开始下载---range---" + range + "---size---" + (ll + range));
                    writeFile(file, response, range);
                }
            } else {  //错误回调  服务器Range不对,已下载部分就是整个文件的情况 416
                int code = response.code();
                response.close();
                Ln.e("reDownload response = " + response.toString());
                // 416 means the requested offset is past the end, so the bytes on disk are taken
                // as the complete file.
                if (code == 416) {
                    Ln.e(tag + "---下载完成---range---" + range);
                    downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                    listener.onFinish(downloadInfo);
                } else {
                    URL url = response.request().url().url();
                    // On another host the URL is rewritten by Utils.getQiNiuUrl and retried
                    // without using a retry; on that host the same URL is retried until
                    // MAX_RETRY_TIME is reached, then the error is reported.
                    if (!url.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(url));//非七牛地址下载失败的,回退到七牛下载
                        return;
                    }
                    if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        download(url.toString());
                        return;
                    }
                    if (!isFinish) {
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    String errorInfo = response.toString();
                    Ln.e(tag + "---下载失败---" + errorInfo);
                    reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 Response : " + errorInfo);
                    reportError(ErrorReport.ERROR_TYPE_CDN, null);
                }
            }
        } catch (IOException e) {
            if (!isCancel) {  // 其他异常
                // With no response the call itself failed, the URL is unknown, and the error is
                // reported at once without fallback or retry.
                if (response != null) {
                    URL url = response.request().url().url();
                    if (!url.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(url));//非七牛地址下载失败的,回退到七牛下载
                        return;
                    }
                    if (retryTime < MAX_RETRY_TIME) {
                        retryTime++;
                        download(url.toString());
                        return;
                    }
                }
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                // The prefix notes when there is no connectivity; otherwise only the exception
                // message is reported.
                String info = NetWorkUtils.isNetworkConnected(AppContext.getContext()) ? "" : "The network is not available.";
                String errorInfo = info + e.getMessage();
                Ln.e(tag + "---下载失败---" + errorInfo);
                reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 : " + errorInfo + "   Response : " + (response != null ? response.toString() : ""));
                reportError(ErrorReport.ERROR_TYPE_CDN, null);
            }
        }
    }

    /**
     * Creates the parent directories and an empty file when it is missing. An existing file longer
     * than the known fileSize is replaced with an empty one, so the download restarts from zero.
     * On IOException it reports ERROR and returns null.
     */
    private File getDestFile() {
        try {
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                File file = destFile.getParentFile();
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
                destFile.createNewFile();
            } else {
                long fileSize = downloadInfo.getFileSize();
                long length = destFile.length();
                if (fileSize > 0 && length > fileSize) {//文件变大了
                    destFile.delete();
                    destFile.createNewFile();
                }
            }
            return destFile;
        } catch (IOException e) {
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorInfo = e.getMessage();
            Ln.e(tag + "---下载失败---" + errorInfo);
            reportError(ErrorReport.ERROR_TYPE_VOD, "创建文件失败 : " + errorInfo);
        }
        return null;
    }

    private Request getRequest(String url, long range) {
        Request.Builder builder = new Request.Builder().get().url(url);
        // The open-ended range asks for everything from the offset; with offset 0 it requests the
        // whole resource.
        builder.addHeader("Range", "bytes=" + range + "-");
        return builder.build();
    }

    private void writeFile(File destFile, Response response, long range) {

        Ln.e("writeFile range = " + range);
        // This is the length of this response's body only, not of the whole file; the catch below
        // compares it with the bytes written.
        long ll = response.body().contentLength();
        InputStream is = null;
        RandomAccessFile fileRaf = null;
        boolean retried = false;
        long sizeForMath = 0;
        try {
            is = response.body().byteStream();
            // The field lets closeStream close the file from another thread; the local copy is
            // what finally closes.
            raf = fileRaf = new RandomAccessFile(destFile, "rw");
            raf.seek(range);// 从头开始或者断点位置开始写
            byte[] buffer = new byte[8 * 1024];

            long totalWriteSize = 0;
            long timeStart = System.currentTimeMillis();
            long timeForMath = System.currentTimeMillis();
            int len;

            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.LOADING);
            }
            
            listener.preProgress(downloadInfo);

            while ((len = is.read(buffer)) != -1) {
                // Returning here sends no callback, but finally still closes both streams.
                if (isCancel) {// 当前下载取消,文件不完整,不回调成功和失败回调
                    return;
                }
                raf.write(buffer, 0, len);
                totalWriteSize += len;
                sizeForMath += len;
                // Progress is sent at most about once per second. speed is the average over this
                // call, e.g. 3,000,000 bytes after 1500 ms gives 2,000,000 bytes per second, and
                // currentTime is above 1000 here, so the division is never by zero.
                if (System.currentTimeMillis() - timeForMath > 1000) {
                    timeForMath = System.currentTimeMillis();
                    long currentTime = System.currentTimeMillis() - timeStart;
                    long speed = sizeForMath * 1000 / currentTime;
                    downloadInfo.setSpeed(speed);
                    downloadInfo.setDownloadProgress(range + totalWriteSize);
                    listener.onProgress(downloadInfo);
                }
            }
            Utils.encrypt(downloadInfo);
            // onFinish is not called here; the finally block sends it once the input stream is
            // closed.
            isFinish = true;
            Ln.e(tag + "---下载完成---文件大小---" + destFile.length() + "---contentLength---" + ll);
        } catch (FileNotFoundException e) {
            if (!isCancel) {
                if (!isFinish) {
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                String errorInfo = e.getMessage();
                Ln.e(tag + "---下载失败---" + errorInfo);
                reportError(ErrorReport.ERROR_TYPE_VOD, "文件不存在 : " + errorInfo);
            }
        } catch (IOException e) {
            if (isCancel) {
                return;
            }
            // If every body byte was written before the exception, the download counts as done;
            // with an unknown length (-1) this never matches.
            if (sizeForMath == ll) {
                Utils.encrypt(downloadInfo);
                downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                listener.onFinish(downloadInfo);
                Ln.e(tag + "---下载完成---文件大小---" + destFile.length() + "---contentLength---" + ll);
                return;
            }
            // The retry restarts download, which resumes from the file's new length. retried stops
            // this call's finally from sending a second onFinish once a nested call has set
            // isFinish.
            if (retryTime < MAX_RETRY_TIME) {
                retryTime++;
                retried = true;
                download(response.request().url().url().toString());
                return;
            }
            if (!isFinish) {
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorInfo;
            // The message names the most likely cause: an unwritable path first, then free space
            // under 8 KiB, else the exception text.
            if (!Utils.canWrite(destPath)) {
                errorInfo = "This folder cannot be written to the file: " + destPath + ".";
            } else if (FileUtils.getSdcardAvaiableSize() < 8 * 1024) {
                errorInfo = "The folder is not enough space to save the downloaded file: " + destPath + ".";
            } else {
                errorInfo = e.getMessage();
            }
            Ln.e(tag + "---下载失败---" + errorInfo);
            reportError(ErrorReport.ERROR_TYPE_VOD, "文件读写异常 : " + errorInfo);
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
            if (fileRaf != null) {
                try {
                    if (isFinish && !retried) {
                        downloadInfo.setDownloadStatus(DownloadStatus.DONE);
                        listener.onFinish(downloadInfo);
                    }
                    fileRaf.close();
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

    /**
     * @param type 3 上报下载错误信息, 9 上报下载地址解析出的 ip
     */
    private void reportError(int type, String error) {
        // ERROR_TYPE_VOD reports at once with the download data. ERROR_TYPE_CDN resolves the IP of
        // the original resourceUrl on the io scheduler and reports it only when one is found.
        // Other types do nothing.
        switch (type) {
            case ErrorReport.ERROR_TYPE_VOD:
                ErrorReport.getInstance().errorReport(type, "下载异常错误信息 : " + error + " //***// 下载数据 : " + downloadInfo.toString());
                break;
            case ErrorReport.ERROR_TYPE_CDN:
                Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                        String ip = NetWorkUtils.getIPAddress(resourceUrl);
                        if (!TextUtils.isEmpty(ip)) {
                            ErrorReport.getInstance().errorReport(type, "下载异常 uri : " + resourceUrl + "   *** ip : " + ip);
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
                break;
        }
    }
}
