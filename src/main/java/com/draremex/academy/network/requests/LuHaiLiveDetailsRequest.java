/*
 * GET request for a live's details, keyed by the liveId given to the constructor. liveId is a
 * boxed Integer, so it may be null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class LuHaiLiveDetailsRequest extends BaseRequest implements Serializable{
    /**获取路海直播详情*/
    Integer liveId;

    public LuHaiLiveDetailsRequest(Integer liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LUHAI_LIVE_DETAILS;
    }
}
