/*
 * Holds the customer and goods ids for one GET query. The two overrides give the HTTP method and
 * the URL constant the query uses. Neither id can change after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The status of the user's refund application for goods.
 */
public class OrderApplyResultRequest extends BaseRequest {

    /**
     * Both ids are set once in the constructor. No setter exists to change them later.
     */
    private long customerId;
    private long goodsId;

    public OrderApplyResultRequest(long customerId, long goodsId) {
        this.customerId = customerId;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ORDER_APPLY_RESULT;
    }
}
