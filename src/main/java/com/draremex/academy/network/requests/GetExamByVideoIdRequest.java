/*
 * Asks URL.GET_BY_VIDEO with a GET request for the exam tied to one video, named by the video id
 * the constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamByVideoIdRequest extends BaseRequest {

    int videoId;

    public GetExamByVideoIdRequest(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BY_VIDEO;
    }
}
