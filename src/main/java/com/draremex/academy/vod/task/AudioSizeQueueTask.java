/*
 * Measures each queued video's audio file over the network and saves the size to the local
 * database, as the work step of the queue in QueueTaskAbstract. For each item it picks a download
 * URL, asks NetWorkUtils for the size, and records a positive size on the VideoVo and in the
 * VideoInfo row. It then takes the next item and calls itself, so one background run empties the
 * queue.
 */
package com.draremex.academy.vod.task;

import android.text.TextUtils;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.CdnActiveUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;

/**
 * 获取音频文件大小的任务队列
 *
 */
public class AudioSizeQueueTask extends QueueTaskAbstract<VideoVo> {

    @Override
    protected void processTask(VideoVo videoVo) {
        super.processTask(videoVo);
        if (videoVo != null) {
            String audioUrl = videoVo.getAudioUrl();
            String downloadAudioUrl;
            // An explicit audio download URL wins; only when it is empty is the play URL rewritten
            // to a source domain.
            if (!(TextUtils.isEmpty(videoVo.getAudioDownloadUrl()))) {
                downloadAudioUrl = videoVo.getAudioDownloadUrl();
            } else {
                // 下载资源的域名处理
                downloadAudioUrl = CdnActiveUtils.getInstance().getSourceDomain(audioUrl);
            }
            long size = NetWorkUtils.getFileSize(downloadAudioUrl);
            if (size > 0) {
                videoVo.setAudioSize(size);
                //更新文件大小
                DBController Dmanager = DBController.getInstance();
                int videoId = videoVo.getVideoId();
                VideoInfo videoInfo = Dmanager.queryVideoInfoById(videoId);
                // When no row exists yet for this video, a new one is created so the size is still
                // saved.
                if (videoInfo == null) {
                    videoInfo = new VideoInfo();
                    videoInfo.setVid(videoId);
                }
                videoInfo.setAudioSize(size);
                Dmanager.createOrUpdate(videoInfo);
            } else {
                // A size of zero or less marks the audio as unmeasured with -1, and nothing is
                // written to the database.
                videoVo.setAudioSize(-1L);
            }
            Ln.e("tujiong audioUrl: " + downloadAudioUrl + " , size " + size);
            // The recursion ends when getNextTask returns null on an empty queue, or throws once
            // the queue is interrupted.
            processTask(getNextTask());
        }
    }
}
