/*
 * For each queued video, builds its download URL and reads the remote file size. If the size is
 * under one million bytes, it retries with an alternate URL and uses that URL for the download
 * instead. A size above one million bytes is saved on the object and in the video's database
 * record. Any other result marks the object with -1, and the chain then moves on to the next
 * queued item.
 */
package com.draremex.academy.task;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.VodUtils;

public class VideoSizeQueueTask extends QueueTaskAbstract<VideoVo> {

    @Override
    protected void processTask(VideoVo vo) {
        super.processTask(vo);

        if(vo == null){
            return;
        }

        String videoUrl = vo.getVideoUrl();
        // The processed URL, not the raw one, is the one that is measured and stored as the
        // download URL.
        videoUrl = VodUtils.processVideoURL(videoUrl,vo.getVideoId());
        vo.setDownloadUrl(videoUrl);
        Ln.e("QueueTaskAbstract videoUrl:" + videoUrl);
        long fileSize = NetWorkUtils.getFileSize(videoUrl);
        // For example, if the first URL reports 500 bytes, the alternate URL is measured instead,
        // and the object's download URL switches to it even if that size also fails.
        if(fileSize < 1*1000*1000){//如果fileSize小于1M
            String qiniuUrl = VodUtils.getQiniuUrl(videoUrl);
            fileSize = NetWorkUtils.getFileSize(qiniuUrl);
            vo.setDownloadUrl(qiniuUrl);

            Ln.e("QueueTaskAbstract qiniuUrl:" + qiniuUrl);
        }

        // A size of exactly 1,000,000 bytes skips the fallback above and also fails this check, so
        // it is marked -1.
        if(fileSize > 1*1000*1000){
            vo.setVideoSize(fileSize);
            DBController dbController = DBController.getInstance();
            int videoId = vo.getVideoId();
            VideoInfo videoInfo = dbController.queryVideoInfoById(videoId);
            if(videoInfo == null){
                videoInfo = new VideoInfo();
                videoInfo.setVid(videoId);
            }
            videoInfo.setSize(fileSize);
            dbController.createOrUpdate(videoInfo);
        }else{
            vo.setVideoSize(-1);
            Ln.e("QueueTaskAbstract VideoSizeQueueTask Fail");
        }

        // Recursion moves on to the next item, and it stops when the queue is empty and null is
        // returned.
        processTask(getNextTask());
    }
}
