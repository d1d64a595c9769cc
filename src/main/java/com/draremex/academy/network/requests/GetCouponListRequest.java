/*
 * A GET request to URL.GET_COUPON_LIST, filtered by category and by status.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetCouponListRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_COUPON_LIST;
    }

    Integer categoryId;

    Integer status;

    /**
     * A zero argument leaves its Integer field null rather than 0. For example, (5, 0) sets
     * categoryId to 5 and leaves status null.
     */
    public GetCouponListRequest(int categoryId, int status) {
        if (categoryId != 0) {
            this.categoryId = categoryId;
        }
        if (status != 0) {
            this.status = status;
        }
    }
}
