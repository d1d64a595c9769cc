/*
 * Describes a POST call to the new-coupons endpoint; the request carries no fields of its own.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class PostGetNewCouponsRequest extends BaseRequest{


    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_GET_NEW_COUPONS;
    }
}
