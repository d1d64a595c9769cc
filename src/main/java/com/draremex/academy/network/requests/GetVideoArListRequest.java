/*
 * Describes a GET request to URL.GET_VIDEO_AR_LIST for one int video id, which only the
 * constructor sets.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetVideoArListRequest extends BaseRequest {
    private int videoId;

    public GetVideoArListRequest(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_VIDEO_AR_LIST;
    }
}
