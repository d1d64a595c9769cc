/*
 * Describes a GET request asking whether the author given by id is followed, sent to
 * URL.AUTHOR_QUERY_IS_FOLLOW with the id as its only field.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * 查询关注状态
 */
public class FollowStateRequest extends BaseRequest {

    private int authorId;

    public FollowStateRequest(int authorId) {
        this.authorId = authorId;
    }

    @Override
    public RequestType getRequestType() {

        return RequestType.GET;
    }

    @Override
    public String getUrl() {

        return URL.AUTHOR_QUERY_IS_FOLLOW;
    }
}
