/*
 * Describes a GET request to the video entrance endpoint that carries one caller-supplied string
 * of news ids, kept exactly as passed.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class VideoTopicEntranceRequest extends BaseRequest {
    private String newsIdList;

    public VideoTopicEntranceRequest(String newsIdList) {
        this.newsIdList = newsIdList;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_VIDEO_ENTRANCE;
    }
}
