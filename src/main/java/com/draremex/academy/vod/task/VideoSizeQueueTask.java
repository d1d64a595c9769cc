/*
 * Finds each queued video's download URL, measures the file over the network, and records the size
 * on the VideoVo and in the local VideoInfo row, as the work step of QueueTaskAbstract. When the
 * first URL reports under 1000 bytes, it retries with the URL from VodUtils.getQiniuUrl, and it
 * saves only a size above 1000. After each item it calls itself with getNextTask, so one
 * background run drains the queue.
 */
package com.draremex.academy.vod.task;

import android.text.TextUtils;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.CdnActiveUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.VodUtils;

/**
 * 获取视频资源大小的任务线程
 *
 */
public class VideoSizeQueueTask extends QueueTaskAbstract<VideoVo> {

    @Override
    protected void processTask(VideoVo videoVo) {
        super.processTask(videoVo);
        if (null != videoVo) {
            String videoUrl = null;
            // With no explicit download URL, VodUtils first processes the play URL with the video
            // id, and the result is then moved to the encrypted domain below. With an explicit
            // URL, videoUrl stays null.
            if (TextUtils.isEmpty(videoVo.getVideoDownloadUrl())) {
                videoUrl = VodUtils.processVideoURL(videoVo.getVideoUrl(),
                        videoVo.getVideoId());
            }
            String downloadUrl;
            if (TextUtils.isEmpty(videoVo.getVideoDownloadUrl())) {
                // 处理过的地址换成加密域名
                downloadUrl = CdnActiveUtils.getInstance().getEncryptedDomain(videoUrl);
            } else {
                downloadUrl = videoVo.getVideoDownloadUrl();
            }
            // The chosen URL is kept on the VideoVo; the fallback below replaces it with the URL
            // it actually measured.
            videoVo.setDownloadUrl(downloadUrl);
            Ln.e("QueueTaskAbstract videoUrl:" + downloadUrl);
            // 获取网络视频文件大小
            long size = NetWorkUtils.getFileSize(downloadUrl);
            // A size of exactly 1000 passes neither test, so it gets no retry and counts as a
            // failure: 800 triggers the retry, 1000 fails, and 1001 is saved.
            if (size < 1000) {
                String qiniuUrl = VodUtils.getQiniuUrl(downloadUrl);
                size = NetWorkUtils.getFileSize(qiniuUrl);
                videoVo.setDownloadUrl(qiniuUrl);
                Ln.e("QueueTaskAbstract qiniuUrl:" + qiniuUrl);
            }
            if (size > 1000) {
                videoVo.setVideoSize(size);
                //更新文件大小
                DBController Dmanager = DBController.getInstance();
                int videoId = videoVo.getVideoId();
                VideoInfo videoInfo = Dmanager.queryVideoInfoById(videoId);
                if (videoInfo == null) {
                    videoInfo = new VideoInfo();
                    videoInfo.setVid(videoId);
                }
                videoInfo.setSize(size);
                Dmanager.createOrUpdate(videoInfo);
            } else {
                videoVo.setVideoSize(-1L);
                Ln.e("QueueTaskAbstract VideoSizeQueueTask Fail");
            }
            processTask(getNextTask());
        }
    }

}
