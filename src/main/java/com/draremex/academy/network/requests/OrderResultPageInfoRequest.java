/*
 * Describes a GET to URL.GET_ORDER_RESULT_PAGE for one order. It holds the order id as a string
 * and a numeric category id, both set once in the constructor, with no getters or setters.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class OrderResultPageInfoRequest extends BaseRequest {
    private String orderId;
    private long categoryId;

    public OrderResultPageInfoRequest(String orderId, long categoryId) {
        this.orderId = orderId;
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ORDER_RESULT_PAGE;
    }
}
