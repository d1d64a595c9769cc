/*
 * Builds a GET request to the video extra-info endpoint on the www API host and keeps the id of
 * the video it was created for.
 */
package com.draremex.academy.vod.request;

import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.requests.BaseRequest;

public final class VideoExtraInfoRequest extends BaseRequest {

    private final long videoId;

    public VideoExtraInfoRequest(long videoId) {
        this.videoId = videoId;
    }

    @Override
    public String getUrl() {
        return URLConfig.wwwAPI("study/app/video/extraInfo");
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }
}
