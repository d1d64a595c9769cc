/*
 * Describes a GET to the is-follow query for a single author, using the int author id given at
 * construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class AuthorFollowRequest extends BaseRequest{
    private int authorId;
    public AuthorFollowRequest(int authorId) {
        this.authorId=authorId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_AUTHOR_QUERY_IS_FOLLOW;
    }
}
