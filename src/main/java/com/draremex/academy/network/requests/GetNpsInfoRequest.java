/*
 * Describes a GET request to URL.NPS_INFO that carries no fields; the empty constructor does
 * nothing beyond the default.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetNpsInfoRequest extends BaseRequest {

    public GetNpsInfoRequest() {

    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.NPS_INFO;
    }
}
