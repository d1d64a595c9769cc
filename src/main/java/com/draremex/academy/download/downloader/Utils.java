/*
 * Static helpers for the downloader: a task key built from a record, building a RealDownload task
 * and setting unfinished records to waiting, encrypting downloaded mp4/mp3 files in place,
 * rewriting a URL onto QI_NIU_HOST, and a writability check.
 */
package com.draremex.academy.download.downloader;

import android.text.TextUtils;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.VodUtils;

import java.io.File;
import java.net.URL;

public class Utils {

    static String QI_NIU_HOST = "cdn.mirror.example";

    static Integer getTaskKey(VideoDownload record) {
        // Key = id + hashCode of the type's name, e.g. id 5 of type NORMAL gives 5 +
        // "NORMAL".hashCode(); StatusDeliver uses it to remove the finished task from Downloader.
        return record.getId() + record.getDownloadType().toString().hashCode();
    }

    /**
     * 创建下载任务，未完成的任务置为等待状态
     *
     * @param record
     * @return
     */
    static PriorityTask getPriorityTask(VideoDownload record, OnDownloadListener listener) {

        PriorityTask task = new RealDownload(record, listener);
        // DONE and DELETE records keep their status and default priority with no callback; PAUSE
        // gets PRIORITY_HEIGHT and then WAITING; any other status becomes WAITING. Both of the
        // last two report onWait to the listener.
        switch (record.getDownloadStatus()) {
            case DONE:// 已下载完成
            case DELETE:
                break;
            case PAUSE:
                task.setPriority(Priority.PRIORITY_HEIGHT);// 等待状态的优先级
                record.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(record);
                break;
            default:
                record.setDownloadStatus(DownloadStatus.WAITING);
                listener.onWait(record);
                break;
        }

        return task;

    }

    /**
     * 对视频文件进行加密
     *
     * @param record
     */
    static void encrypt(VideoDownload record) {
        if (record != null) {
            String path = record.getPath();
            if (!TextUtils.isEmpty(path)) {
                // The suffix check ignores case, and a file is encrypted only when VodUtils says
                // it is not yet encrypted, so repeated calls leave it unchanged.
                if (path.toLowerCase().endsWith(".mp4")) {
                    if (!VodUtils.isMp4Encrypt(path)) {
                        VodUtils.encrypt(path);
                    }
                }
                if(path.toLowerCase().endsWith(".mp3")){
                    if (!VodUtils.isMp3Encrypt(path)) {
                        VodUtils.encrypt(path);
                    }
                }
            }
        }
    }

   static String getQiNiuUrl(URL url) {
        String qUrl = url.getProtocol() + "://" + QI_NIU_HOST + url.getFile();
        return qUrl;
    }
    
    static boolean canWrite(String path){
    	File file=new File(path);
    	// Returns false for a path that does not exist as well as for one that cannot be written.
    	return file.canWrite();
    }

}
