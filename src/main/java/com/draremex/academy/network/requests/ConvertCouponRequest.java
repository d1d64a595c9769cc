/*
 * Builds a POST to URL.GET_CONVERT_COUPON carrying one code, set once in the constructor; the code
 * is not checked here, so null or empty text is kept as given.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Exchanges a code for coupons.
 */
public class ConvertCouponRequest extends BaseRequest {

    private String code;

    public ConvertCouponRequest(String code) {
        this.code = code;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.GET_CONVERT_COUPON;
    }
}
