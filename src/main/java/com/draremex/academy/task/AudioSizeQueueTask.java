/*
 * Works through queued videos one at a time on the background thread of the inherited queue. For
 * each video it fetches the remote size of the audio file, records it on the object, and saves it
 * in the video's database record. Processing then continues with the next queued item until the
 * queue is empty or the queue is interrupted.
 */
package com.draremex.academy.task;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.VideoInfo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;

public class AudioSizeQueueTask extends QueueTaskAbstract<VideoVo> {

    @Override
    protected void processTask(VideoVo vo) {
        // The super call throws if the queue has been interrupted, which ends the whole chain.
        super.processTask(vo);

        if(vo == null){
            return;
        }

        String audioUrl = vo.getAudioUrl();
        long fileSize = NetWorkUtils.getFileSize(audioUrl);

        // A size of zero or less marks the object with -1, and the database is not touched.
        if(fileSize > 0){
            vo.setAudioSize(fileSize);
            DBController dbController = DBController.getInstance();
            int videoId = vo.getVideoId();
            VideoInfo videoInfo = dbController.queryVideoInfoById(videoId);
            // If no stored record exists for this video, a new one keyed by the video id is
            // created and then saved.
            if(videoInfo == null){
                videoInfo = new VideoInfo();
                videoInfo.setVid(videoId);
            }
            videoInfo.setAudioSize(fileSize);
            dbController.createOrUpdate(videoInfo);
        }else{
            vo.setAudioSize(-1);
        }

        Ln.e("tujiong audioUrl: " + audioUrl + " , size " + fileSize);

        // The next item is processed by a recursive call, and the chain stops when getNextTask
        // returns null for an empty queue.
        processTask(getNextTask());
    }
}
