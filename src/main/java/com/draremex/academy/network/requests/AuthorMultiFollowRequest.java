/*
 * Plural form of the author follow query: a GET that carries several author ids in one string,
 * passed through unchanged from the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class AuthorMultiFollowRequest  extends BaseRequest{
    private String authorIds;
    public AuthorMultiFollowRequest(String authorIds) {
        this.authorIds=authorIds;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_AUTHOR_QUERY_IS_FOLLOWS;
    }
}
