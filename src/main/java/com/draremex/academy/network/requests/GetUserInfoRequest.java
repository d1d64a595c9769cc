/*
 * Describes a GET request to URL.GET_USER_INFO for a given uid, and overrides getUid to return
 * that uid in place of the base value.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetUserInfoRequest extends BaseRequest {
    private long uid;

    public GetUserInfoRequest(long uid) {
        this.uid = uid;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_USER_INFO;
    }

    @Override
    public long getUid() {
        return uid;
    }
}
