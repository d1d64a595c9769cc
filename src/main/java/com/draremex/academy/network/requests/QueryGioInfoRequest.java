/*
 * Describes a GET call to URL.GIO_INFO and declares no fields of its own.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QueryGioInfoRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GIO_INFO;
    }
}
