/*
 * A POST request to URL.GET_INVOICE_PREPARE for one order. It carries both the order id and the
 * order number as strings, and the constructor stores each unchanged.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetInvoicePrepareRequest extends BaseRequest {


    private String orderId;

    private String orderNo;

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.GET_INVOICE_PREPARE;
    }

    public GetInvoicePrepareRequest(String orderId, String orderNo) {

        this.orderId = orderId;
        this.orderNo = orderNo;


    }
}
