/*
 * A GET request for live download information, taking the live ids as one string that is stored
 * exactly as given.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DownloadInfoRequest extends BaseRequest {

    private String liveIds;

    public DownloadInfoRequest(String liveIds) {
        this.liveIds = liveIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_DOWNLOAD_INFO;
    }
}
