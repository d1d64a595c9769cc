/*
 * A GET request to URL.GET_COUPON_NUM for one category. Unlike GetCouponListRequest, a zero
 * category id is kept here as 0, not null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetCouponNumberRequest extends BaseRequest {

    Integer categoryId;

    public GetCouponNumberRequest(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_COUPON_NUM;
    }
}
