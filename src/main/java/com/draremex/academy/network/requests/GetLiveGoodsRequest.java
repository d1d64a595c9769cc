/*
 * Describes a GET request to URL.GET_LIVE_GOODS carrying a long live id that is set once by the
 * constructor and read through getLiveId.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetLiveGoodsRequest extends BaseRequest {
    private long liveId;

    public long getLiveId() {
        return liveId;
    }

    public GetLiveGoodsRequest(long liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LIVE_GOODS;
    }
}
