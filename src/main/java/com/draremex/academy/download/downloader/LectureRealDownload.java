/*
 * Downloads one lecture resource over HTTP into a temporary file named destPath plus ".tmp", then
 * renames it to destPath. execute submits the task to an executor chosen by download type. run
 * then recreates the temporary file and reports the start, and download sends a ranged GET from
 * the file's current length and hands the body to writeFile. On failure, download switches the
 * request to the Utils.QI_NIU_HOST host or retries up to MAX_RETRY_TIME times. cancel and delete
 * set the volatile isCancel flag, which run, download and the write loop check, and close the
 * active call and file.
 */
package com.draremex.academy.download.downloader;

import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.LectureDownload;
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

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载实现
 */
class LectureRealDownload extends PriorityTask implements Runnable {

    /**
     * Prefix for every log line from this task.
     */
    private String tag = "LectureRealDownload";


    /**
     * 下载地址
     */
    private String resourceUrl;
    /**
     * 下载完成之后存放的文件地址
     */
    private String destPath;
    /**
     * 实际保存下载内容的临时文件，下载完成之后重命名为destPath
     */
    private File file;
    /**
     * 下载任务是否取消了
     */
    private volatile boolean isCancel;
    /**
     * 下载监听
     */
    private OnLectureDownloadListener listener;
    /**
     * 保存下载任务的具体信息
     */
    private LectureDownload downloadInfo;
    /**
     * 用于文件写入
     */
    private RandomAccessFile raf;

    /**
     * 提交到线程池后的异步任务，取消时使用
     */
    private Future future;
    /**
     * 最大重连次数
     */
    private int MAX_RETRY_TIME = 3;
    /**
     * 当前重连次数
     */
    private int retryTime;
    /**
     * The OkHttp call in flight, kept in a field so closeStream can cancel it from the thread that
     * calls cancel or delete.
     */
    private Call call;
    /**
     * 当前下载是否成功
     */
    private boolean isFinish;

    /**
     * URL and path are copied out of downloadInfo once, here, so the running task keeps using
     * these values.
     */
    LectureRealDownload(LectureDownload downloadInfo, OnLectureDownloadListener listener) {
        this.resourceUrl = downloadInfo.getUrl();
        this.destPath = downloadInfo.getPath();
        this.listener = listener;
        this.downloadInfo = downloadInfo;
        this.priority = PRIORITY_MIDDLE;
    }

    /**
     * A task cancelled before submission is never queued; the Future is kept so cancel and delete
     * can interrupt the worker thread.
     */
    @Override
    public void execute() {
        if (isCancel)
            return;
        future = LectureDownloader.getInstance().getExecutor(getDownloadType()).submit(this);
        Ln.e(tag + "---任务提交到线程池---");
    }

    /**
     * Closing the call and file first makes a blocked request or read throw, and the catch blocks
     * then return because isCancel is already true; PAUSE is skipped once isFinish is set so a
     * finished download keeps its final status.
     */
    @Override
    public void cancel() {
        Ln.e(tag + "---取消下载");
        isCancel = true;
        closeStream();
        if (null != downloadInfo&&!isFinish) {
            downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
        }
        if (null != listener) {
            listener.onCancel(downloadInfo);
        }
        if (future != null) future.cancel(true);
    }

    @Override
    public boolean isCancel() {
        return isCancel;
    }

    /**
     * Unlike cancel, this sets DELETE even after a finished download and does not notify the
     * listener.
     */
    @Override
    public void delete(boolean b) {
        Ln.e(tag + "---删除下载");
        isCancel = true;
        closeStream();
        if (null != downloadInfo)
            downloadInfo.setDownloadStatus(DownloadStatus.DELETE);
        // The temp file is removed right away, and only when b is true.
        if (b && null != file) file.delete();
        if (future != null) future.cancel(true);
    }

    /**
     * Moves the finished temp file to destPath and reports DONE, or ERROR when the rename fails.
     */
    private void moveIntoPlace() {
        // renameTo reports failure by returning false rather than throwing, so a failed move ends
        // as ERROR.
        if (file.renameTo(new File(destPath))) {
            downloadInfo.setDownloadStatus(DownloadStatus.DONE);
            listener.onFinish(downloadInfo);
        } else {
            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
            listener.onError(downloadInfo);
        }
    }

    /**
     * This type selects the executor that execute submits to.
     */
    @Override
    public DownloadType getDownloadType() {
        return downloadInfo.getDownloadType();
    }

    /**
     * Fields are not cleared here, so calling this twice only cancels the call and closes the file
     * again.
     */
    private void closeStream() {
        Ln.e("closeStream");
        if (null != call) {
            call.cancel();
        }
        if (null != raf) {
            try {
                raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When getDestFile returns null it has already reported ERROR, so run does nothing more.
     */
    @Override
    public void run() {
        //任务未取消
        if (!isCancel) {
            Ln.e(tag + "---开始执行下载任务");
            //创建临时文件
            file = getDestFile();
            if (null != file) {
                //下载文件状态
                if (!isFinish)
                    downloadInfo.setDownloadStatus(DownloadStatus.START);
                listener.onStart(downloadInfo);
                download(resourceUrl);
            }
        } else {
            //任务取消
            if (!isFinish)
                downloadInfo.setDownloadStatus(DownloadStatus.PAUSE);
            listener.onCancel(downloadInfo);
        }
    }

    /**
     * Each retry is a recursive call, and retryTime is shared by all of them, including retries
     * started from writeFile. Switching to the QI_NIU host does not count as a retry. For example,
     * a 500 from another host leads to one request on the QI_NIU host; three more failures raise
     * retryTime to 3 and end in ERROR.
     */
    private void download(String newUrl) {
        Response response = null;
        Ln.e("reDownload address = " + newUrl);
        try {
            //获取当次下载起点位置
            long range = file.length();
            call = Downloader.getInstance().getHttpConnect().getHttpClient().newCall(getRequest(newUrl, range));
            response = call.execute();
            if (response.isSuccessful()) {
                // A server that ignores Range sends the whole resource, so writing restarts at 0.
                if (range > 0 && response.code() != 206)
                    range = 0;
                //服务器返回内容的长度
                long contentLength = response.body().contentLength();
                //注意 此处只改变range
                downloadInfo.setDownloadProgress(range);
                //注意 此处只改变contentLength
                downloadInfo.setDownloadContentLength(contentLength);
                // Counts as done only when the server reports nothing left to send.
                if (contentLength == 0) {
                    Ln.e(tag + "---下载完成---range---" + range);
                    response.close();
                    moveIntoPlace();
                } else {
                    // Checked before the file is opened, so nothing is written after a cancel that
                    // arrived while the request was running.
                    if (isCancel)
                        return;
                    Ln.e(tag + "---开始下载---range---" + range + "---size---" + (range + contentLength));
                    //向临时文件中写入服务器返回的内容
                    writeFile(file, response, range);
                }
            } else {
                //服务器返回了非成功的状态码
                int code = response.code();
                response.close();
                Ln.e("reDownload response = " + response.toString());
                // HTTP 416 (Range Not Satisfiable) means the start offset is at or past the end of
                // the resource, so the temporary file is taken as complete.
                if (code == 416) {
                    //服务器返回区间有误
                    Ln.e(tag + "---下载完成---range---" + range);
                    moveIntoPlace();
                } else {
                    // The host of the failed request decides the next step: any other host is
                    // rebuilt for the QI_NIU host by Utils.getQiNiuUrl, while the QI_NIU host
                    // itself is retried as is.
                    URL oldUrl = response.request().url().url();
                    if (!oldUrl.getHost().equals(Utils.QI_NIU_HOST)) {
                        download(Utils.getQiNiuUrl(oldUrl));
                    } else if (retryTime < MAX_RETRY_TIME) {
                        retryTime = retryTime + 1;
                        download(oldUrl.toString());
                    } else {
                        if(!isFinish){
                            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                            listener.onError(downloadInfo);
                        }
                        String reportErrorString = response.toString();
                        Ln.e(tag + "---下载失败---" + reportErrorString);
                        reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 Response : " + reportErrorString);
                        // The CDN report carries no message; reportError looks up the IP of
                        // resourceUrl itself.
                        reportError(ErrorReport.ERROR_TYPE_CDN, null);
                    }
                }
            }

        } catch (IOException e) {
            // After a cancel, closeStream makes the call throw, so that exception is expected and
            // ignored.
            if(!isCancel){
                // A non-null response means execute returned and a later step failed, so the same
                // host switch and retry apply; when execute itself failed there is no URL to retry
                // and the error is final.
                if (null != response) {
                    URL oldUrl = response.request().url().url();
                    if (!oldUrl.getHost().equals(Utils.QI_NIU_HOST)) {
                        download((Utils.getQiNiuUrl(oldUrl)));
                    } else if (retryTime < MAX_RETRY_TIME) {
                        retryTime = retryTime + 1;
                        download(oldUrl.toString());
                    } else {
                        if(!isFinish){
                            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                            listener.onError(downloadInfo);
                        }
                        String errorMessage = e.getMessage();
                        // The message is prefixed when the device reports no network connection.
                        if (!NetWorkUtils.isNetworkConnected(AppContext.getContext()))
                            errorMessage = "The network is not available." + errorMessage;
                        Ln.e(tag + "---下载失败---" + errorMessage);
                        reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 : " + errorMessage + "   Response : " + ((null != response) ? response.toString() : ""));
                        reportError(ErrorReport.ERROR_TYPE_CDN, null);
                    }
                } else {
                    if(!isFinish){
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    String errorMessage = e.getMessage();
                    if (!NetWorkUtils.isNetworkConnected(AppContext.getContext()))
                        errorMessage = "The network is not available." + errorMessage;
                    Ln.e(tag + "---下载失败---" + errorMessage);
                    reportError(ErrorReport.ERROR_TYPE_VOD, "请求网络失败 : " + errorMessage + "   Response : " + ((null != response) ? response.toString() : ""));
                    reportError(ErrorReport.ERROR_TYPE_CDN, null);
                }
            }
        }
    }

    /**
     * 创建保存下载内容的临时文件，已存在时删除后重新创建
     *
     * @return 临时文件，创建失败时返回null
     */
    private File getDestFile() {
        try {
            File file = new File(destPath + ".tmp");
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (!dir.exists() || !dir.isDirectory()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } else {
                // An existing temporary file is deleted and recreated, so a new run starts writing
                // at offset 0.
                file.delete();
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            if(!isFinish){
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorMessage = e.getMessage();
            Ln.e(tag + "---下载失败---" + errorMessage);
            reportError(ErrorReport.ERROR_TYPE_VOD, "创建文件失败 : " + errorMessage);
            // 文件创建失败，就不执行下去了
            return null;
        }
    }

    /**
     * The open-ended range "bytes=N-" asks for everything from N to the end; with N at 0 a server
     * may answer with either 200 or 206.
     */
    private Request getRequest(String url, long startPosition) {
        Request.Builder builder = new Request.Builder().get();
        builder.url(url);
        builder.addHeader("Range", "bytes=" + startPosition + "-");
        return builder.build();
    }

    /**
     * Writing starts at offset start in the temporary file. Progress is reported at most about
     * once a second, and speed is the number of bytes per second since the loop began: for
     * example, 3000000 bytes after 1500 ms gives 2000000. Reaching the end of the stream sets
     * isFinish, and the finally block then renames the file.
     */
    private void writeFile(File file, Response response, long start) {
        Ln.e("writeFile range = " + start);
        //接收到的流的总长度
        long contentLength = response.body().contentLength();
        long total = 0;
        long current = 0;
        InputStream is = null;
        boolean retried = false;
        try {
            is = response.body().byteStream();
            raf = new RandomAccessFile(file, "rw");
            // When download reset range to 0 for a full response, seeking to 0 overwrites the file
            // from its start.
            raf.seek(start);
            byte[] bytesIn = new byte[8192];
            int readLen = 0;
            //设置监听频率为1s
            long time = System.currentTimeMillis();
            long reportTime = System.currentTimeMillis();
            long speed = 0;
            if(!isFinish)
                downloadInfo.setDownloadStatus(DownloadStatus.LOADING);
            // preProgress fires once, before the first byte is read.
            listener.preProgress(downloadInfo);

            while ((readLen = is.read(bytesIn)) != -1) {
                //取消时直接结束，不标记为完成
                if (isCancel)
                    return;
                raf.write(bytesIn, 0, readLen);

                current = current + readLen;
                total = total + readLen;
                if (System.currentTimeMillis() - reportTime > 1000) {
                    reportTime = System.currentTimeMillis();
                    speed = 1000 * total / (System.currentTimeMillis() - time);
                    downloadInfo.setSpeed(speed);
                    downloadInfo.setDownloadProgress(start + current);
                    listener.onProgress(downloadInfo);
                }
            }
            // Set only when the stream reaches its end; a cancel returns from inside the loop with
            // isFinish still false.
            isFinish = true;
            Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---" + contentLength);
        } catch (FileNotFoundException e) {
            if (isCancel)
                return;
            if(!isFinish){
                downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                listener.onError(downloadInfo);
            }
            String errorMessage = e.getMessage();
            Ln.e(tag + "---下载失败---" + errorMessage);
            reportError(ErrorReport.ERROR_TYPE_VOD, "文件不存在 : " + errorMessage);
        } catch (IOException e) {
            if (isCancel)
                return;
            // If the read failed after exactly contentLength bytes, every byte has arrived and the
            // download counts as complete; otherwise it resumes from the file's length.
            if (current != contentLength) {
                if (retryTime < MAX_RETRY_TIME) {
                    retryTime = retryTime + 1;
                    String reUrl = response.request().url().url().toString();
                    // retried stops this frame's finally block from renaming the file a second
                    // time after the nested download has set isFinish.
                    retried = true;
                    closeStream();
                    download(reUrl);
                    return;
                } else {
                    if(!isFinish){
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        listener.onError(downloadInfo);
                    }
                    String errorMessage = "";
                    // The reported cause is chosen in this order: a folder that cannot be written,
                    // less than 8192 bytes of free space, or else the exception message.
                    if (!Utils.canWrite(destPath)) {
                        errorMessage = "This folder cannot be written to the file: " + destPath + ".";
                    } else if (FileUtils.getSdcardAvaiableSize() < 8192L) {
                        errorMessage = "The folder is not enough space to save the downloaded file: " + destPath + ".";
                    } else {
                         errorMessage = e.getMessage();
                    }
                    Ln.e(tag + "---下载失败---" + errorMessage);
                    reportError(ErrorReport.ERROR_TYPE_VOD, "文件读写异常 : " + errorMessage);
                }
            } else {
                //内容已全部读取完毕，按下载完成处理
                moveIntoPlace();
                Ln.e(tag + "---下载完成---文件大小---" + file.length() + "---contentLength---" + contentLength);
            }
        } finally {
            //关闭流，下载完成时将临时文件重命名为目标文件
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                if(!isFinish){
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                Ln.e(tag + "网络输入流关闭时异常---" + e.toString());
            }
            try {
                if (raf != null) {
                    // The rename runs before raf.close, so the file is moved while it is still
                    // open.
                    if (isFinish && !retried) {
                        moveIntoPlace();
                    }
                    raf.close();
                }
            } catch (IOException e) {
                if(!isFinish){
                    downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                    listener.onError(downloadInfo);
                }
                Ln.e(tag + "文件写入流关闭时异常---" + e.toString());
            }
        }
    }


    /**
     * VOD reports are sent synchronously and include downloadInfo; CDN reports run the IP lookup
     * on the io scheduler, off the download thread, and are sent only when an IP is found.
     */
    private void reportError(int dataKey, String errorReport) {
        switch (dataKey) {
            case ErrorReport.ERROR_TYPE_VOD:
                ErrorReport.getInstance().errorReport(dataKey, "下载异常错误信息 : " + errorReport + " //***// 下载数据 : " + downloadInfo.toString());
                break;
            case ErrorReport.ERROR_TYPE_CDN:
                Observable.create(new ObservableOnSubscribe<Void>() {

                    @Override
                    public void subscribe(ObservableEmitter<Void> e) throws Exception {
                        String downloadIP = NetWorkUtils.getIPAddress(resourceUrl);
                        if (!TextUtils.isEmpty(downloadIP)) {
                            ErrorReport.getInstance().errorReport(dataKey, "下载异常 uri : " + resourceUrl + "   *** ip : " + downloadIP);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .subscribe();
                break;
        }
    }

}
