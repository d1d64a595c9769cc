/*
 * Posts an array of video ids to URL.STUDY_DOWNLOAD_INFO as JSON. The array is wrapped in
 * VideoIdsBean so that Gson writes it under a videoIds key.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

//获取下载信息
public class StudyVideoDownloadInfoRequest extends BaseRequest {

    private VideoIdsBean videoIdsBean;

    public StudyVideoDownloadInfoRequest(VideoIdsBean videoIdsBean) {
        this.videoIdsBean = videoIdsBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.STUDY_DOWNLOAD_INFO;
    }

    @Override
    public String getJson() {
        // For ids 3 and 5 this yields {"videoIds":[3,5]}. A null array is left out under Gson's
        // default settings, which gives {}.
        return new Gson().toJson(videoIdsBean);
    }

    public static class VideoIdsBean {

        int[] videoIds;

        public VideoIdsBean(int[] videoIds) {
            this.videoIds = videoIds;
        }
    }
}
