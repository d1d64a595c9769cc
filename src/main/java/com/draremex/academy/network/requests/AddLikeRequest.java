/*
 * Describes a POST that sends a like count for a live item; id and addCount are fixed at
 * construction, only getters are exposed, and there is no JSON body.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 直播点赞请求
 */
public class AddLikeRequest extends BaseRequest{

    private long id;
    private long addCount;

    public long getId() {
        return id;
    }

    public AddLikeRequest(long id, long addCount) {
        this.id = id;
        this.addCount = addCount;
    }

    public long getAddCount() {
        return addCount;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_UPDATE_LIKE;
    }
}
