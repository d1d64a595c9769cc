/*
 * A parameterless GET request to the customer-info endpoint.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FindUserInfoRequest extends BaseRequest{
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.FIND_CUSTOMER_INFO;
    }
}
