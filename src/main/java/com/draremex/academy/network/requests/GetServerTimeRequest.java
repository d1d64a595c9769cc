/*
 * Describes a GET request to URL.GET_SERVER_TIME with no fields; it supplies only the request type
 * and URL.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetServerTimeRequest extends BaseRequest {
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SERVER_TIME;
    }
}
