/*
 * Describes a GET request to URL.GET_PAY_ACCOUNT_FOR_ORDER that identifies an order both by its
 * numeric id and by its order number, together with the customer id; all three are fixed at
 * construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetPayAccountForOrder extends BaseRequest {

    long customerId;
    long orderId;
    String orderNo;

    public GetPayAccountForOrder(long customerId, long orderId, String orderNo) {
        this.customerId = customerId;
        this.orderId = orderId;
        this.orderNo = orderNo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_PAY_ACCOUNT_FOR_ORDER;
    }
}
