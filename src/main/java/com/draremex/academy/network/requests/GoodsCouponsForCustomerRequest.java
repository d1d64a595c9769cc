/*
 * Describes a GET request to URL.GOODS_COUPONS_FOR_CUSTOMER_REQUEST for a single coupons batch id,
 * set once by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GoodsCouponsForCustomerRequest extends BaseRequest {

    long couponsBatchId;

    public GoodsCouponsForCustomerRequest(long couponsBatchId) {
        this.couponsBatchId = couponsBatchId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GOODS_COUPONS_FOR_CUSTOMER_REQUEST;
    }
}
