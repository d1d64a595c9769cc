/*
 * Describes a GET request to the WX_USERINFO endpoint that carries a single code string given by
 * the caller.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class WxUserInfoRequest extends BaseRequest {

    private String code;

    public WxUserInfoRequest(String code) {
        this.code = code;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.WX_USERINFO;
    }
}
