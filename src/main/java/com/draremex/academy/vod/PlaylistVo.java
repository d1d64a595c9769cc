/*
 * Pairs one playlist video with its stored download record, null when it has none; the presenter
 * keeps one per video and swaps the record as downloads change.
 */
package com.draremex.academy.vod;

import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;

public class PlaylistVo {

    private VideoDownload mVideoDownload;
    private VideoVo mVideoVo;

    public VideoVo getVideoVo() {
        return mVideoVo;
    }

    public void setVideoVo(VideoVo videoVo) {
        mVideoVo = videoVo;
    }

    public VideoDownload getVideoDownload() {
        return mVideoDownload;
    }

    public void setVideoDownload(VideoDownload videoDownload) {
        mVideoDownload = videoDownload;
    }

}
