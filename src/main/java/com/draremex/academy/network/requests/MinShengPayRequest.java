/*
 * GET request to the pay endpoint named by URL.GET_PAY_CMBCPAY, carrying only the order number
 * given to the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class MinShengPayRequest extends BaseRequest {

    String orderNo;

    public MinShengPayRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_PAY_CMBCPAY;
    }
}
