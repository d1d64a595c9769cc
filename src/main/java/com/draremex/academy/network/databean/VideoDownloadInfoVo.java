/*
 * Read-only holder for one video's download addresses. Each entry of downloadInfoList pairs a type
 * code with a url, and no setters exist, so values come only from whatever builds the object.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The download addresses of one video.
 */
public class VideoDownloadInfoVo implements Serializable {

    private int videoId;
    private List<DownloadInfoListBean> downloadInfoList;

    public int getVideoId() {
        return videoId;
    }

    /**
     * Returns the list itself; it is null when the data carried none.
     */
    public List<DownloadInfoListBean> getDownloadInfoList() {
        return downloadInfoList;
    }

    /**
     * One download address; downLoadType 1 is the audio.
     */
    public static class DownloadInfoListBean implements Serializable {

        private int downLoadType;
        private String url;

        public int getDownLoadType() {
            return downLoadType;
        }

        public String getUrl() {
            return url;
        }
    }
}
