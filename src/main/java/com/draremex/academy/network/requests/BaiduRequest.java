/*
 * Sends a GET to a fixed external address written inline instead of taken from URL, with no body.
 */
package com.draremex.academy.network.requests;

public class BaiduRequest extends BaseRequest {
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return "http://www.baidu.com/";
    }
}
