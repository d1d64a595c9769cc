/*
 * Static helpers for the downloader: task keys, wrapping a VideoDownload as a queued task, file
 * encryption, host rewriting and a folder write check.
 */
package com.draremex.academy.downloader;

import android.text.TextUtils;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.VodUtils;

import java.io.File;
import java.net.URL;

public class Utils {

    static String QI_NIU_HOST = "media-cdn.example";

    /**
     * 生成下载任务的key
     */
    static Integer getTaskKey(VideoDownload download) {
        // Adds the id to the hash of the type name, so the same id under NORMAL and AUDIO gives
        // different keys; the int sum wraps on overflow.
        return download.getId() + download.getDownloadType().toString().hashCode();
    }

    /**
     * DONE and DELETE downloads are wrapped with their status unchanged and no onWait. PAUSE gets
     * PRIORITY_HEIGHT, and PAUSE and every other status are reset to WAITING with onWait sent to
     * the listener.
     */
    static PriorityTask getPriorityTask(VideoDownload download, final OnDownloadListener listener) {
        PriorityTask priorityTask = new RealDownload(download, listener);
        switch (download.getDownloadStatus()) {
            case DONE:
                break;
            case DELETE:
                break;
            case PAUSE:
                priorityTask.setPriority(Priority.PRIORITY_HEIGHT);
                download.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(download);
                break;
            default:
                download.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(download);
                break;
        }
        return priorityTask;
    }

    static void encrypt(VideoDownload download) {
        if (download != null) {
            String filePath = download.getPath();
            if (!TextUtils.isEmpty(filePath)) {
                String lowerCasePath = filePath.toLowerCase();
                // The extension check ignores case, and a file is encrypted only when VodUtils
                // reports it as not yet encrypted.
                if (lowerCasePath.endsWith(".mp4")) {
                    if (!VodUtils.isMp4Encrypt(filePath)) {
                        VodUtils.encrypt(filePath);
                    }
                }
                if (lowerCasePath.endsWith(".mp3")) {
                    if (!VodUtils.isMp3Encrypt(filePath)) {
                        VodUtils.encrypt(filePath);
                    }
                }
            }
        }
    }

    /**
     * 把七牛的原地址换成七牛的cdn地址
     */
    static String getQiNiuUrl(URL url) {
        StringBuilder builder = new StringBuilder();
        String protocol = url.getProtocol();
        return builder.append(protocol).append("://").append(QI_NIU_HOST).append(url.getFile()).toString();
    }

    /**
     * 判断目录是否可以写
     */
    static boolean canWrite(String folder){
        // File.canWrite returns false when the folder does not exist.
        File file = new File(folder);
        return file.canWrite();
    }

}
