/*
 * Describes a POST request that unfollows the author whose id is passed to the constructor, sent
 * to URL.AUTHOR_UN_FOLLOW.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * 取消关注作者
 */
public class CancelFollowRequest extends BaseRequest {

    private int authorId;

    public CancelFollowRequest(int authorId) {
        this.authorId = authorId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.AUTHOR_UN_FOLLOW;
    }
}
