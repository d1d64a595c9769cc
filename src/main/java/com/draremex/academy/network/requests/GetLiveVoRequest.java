/*
 * Describes a GET request to URL.GET_LIVEVO_BY_ID for one long live id; unlike most requests here,
 * the id can be replaced through setLiveId after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetLiveVoRequest extends BaseRequest {
    long liveId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LIVEVO_BY_ID;
    }

    public GetLiveVoRequest(long liveId){
        this.liveId = liveId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
