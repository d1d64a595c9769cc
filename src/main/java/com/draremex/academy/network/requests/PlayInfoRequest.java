/*
 * Describes a GET to URL.PLAY_INFO for the live session whose numeric id is passed to the
 * constructor and kept unchanged.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 直播
 */
public class PlayInfoRequest extends BaseRequest {
    private long liveId;

    public PlayInfoRequest(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.PLAY_INFO;
    }
}
