/*
 * Looks up the size of each queued video entry through HttpUtils, using the URL that VideoUtils
 * builds from its video URL and id. It stores the size and sets the query flag unless the lookup
 * returns -1.
 */
package com.draremex.android.draremex.task;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.neo.VideoListInfo;
import com.draremex.android.draremex.utils.HttpUtils;
import com.draremex.android.draremex.utils.VideoUtils;
import com.litesuits.orm.LiteOrm;

public class VideoSizeQueueTask extends QueueTaskAbstract<VideoListInfo.DataEntity> {

    private final LiteOrm db;

    public VideoSizeQueueTask(LiteOrm db) {
        this.db = db;
    }

    @Override
    protected void processTask(VideoListInfo.DataEntity item) {
        super.processTask(item);

        if (item != null) {

            MyLog.d("task execute:{}", item.getId());
            long fileSize = HttpUtils.getFileSize(VideoUtils.processVideoURL(item.getVideoUrl(), item.getVideoId()));

            if (fileSize != -1) {
                item.setSize(fileSize);
                item.setQuery(true);
            }
            // Recurses into the next item on the same background thread; a null item, which comes
            // from an empty queue, ends the run.
            processTask(getNextTask());
        }

    }
}
