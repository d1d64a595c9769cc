/*
 * Describes a POST request that follows the author given by id at construction, sent to
 * URL.AUTHOR_FOLLOW; it is the counterpart of CancelFollowRequest.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * 关注作者
 */
public class FollowRequest extends BaseRequest {


    private int authorId;

    public FollowRequest(int authorId) {
        this.authorId = authorId;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.AUTHOR_FOLLOW;
    }
}
