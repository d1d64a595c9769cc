/*
 * A GET request that fetches the order information named by GET_JD_ORDER_INFO for one order
 * number, which the getter exposes.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FetchJdOrderRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_JD_ORDER_INFO;
    }

    private String orderNo;

    public FetchJdOrderRequest(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getOrderNo() {
        return orderNo;
    }
}
