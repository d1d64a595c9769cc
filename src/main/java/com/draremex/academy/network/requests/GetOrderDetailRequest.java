/*
 * Builds a GET to URL.GET_ORDER_DETAILL for one order, whose long id is fixed in the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The details of an order.
 */
public class GetOrderDetailRequest extends BaseRequest {

    private long orderId;

    public GetOrderDetailRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ORDER_DETAILL;
    }
}
