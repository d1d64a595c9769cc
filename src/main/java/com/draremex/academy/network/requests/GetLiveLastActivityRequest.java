/*
 * Describes a GET request to URL.GET_LIVE_LAST_ACTIVITY for one long live id, which has no getter
 * or setter once the constructor sets it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetLiveLastActivityRequest extends BaseRequest {
    private long liveId;

    public GetLiveLastActivityRequest(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LIVE_LAST_ACTIVITY;
    }
}
