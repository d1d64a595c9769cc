/*
 * Describes a GET to URL.UPBASE_CHANCE_ID with no fields; only the request type and endpoint are
 * overridden.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QueryChanceRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_CHANCE_ID;
    }
}
