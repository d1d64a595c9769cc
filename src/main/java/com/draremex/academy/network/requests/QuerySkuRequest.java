/*
 * Describes a GET call to URL.QUERY_SKU; it overrides only the method and the address and declares
 * no fields.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QuerySkuRequest extends BaseRequest{

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QUERY_SKU;
    }
}
