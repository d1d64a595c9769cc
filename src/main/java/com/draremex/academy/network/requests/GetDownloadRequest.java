/*
 * A GET request to URL.GET_LIVE_DOWNLOAD_INFO for one live session. The constructor sets its id,
 * and getLiveId reads it back.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetDownloadRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LIVE_DOWNLOAD_INFO;
    }
    private int liveId;

    public int getLiveId() {
        return liveId;
    }

    public GetDownloadRequest(int liveId) {
        this.liveId = liveId;
    }
}
