/*
 * A GET request to URL.GET_INVOICE_TYPE_ORDER_ID for one order. Here the order id is a String,
 * whereas GetInvoiceRequest takes a long.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetInvoiceTypeRequest extends BaseRequest {


    private String orderId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_INVOICE_TYPE_ORDER_ID;
    }

    public GetInvoiceTypeRequest(String orderId) {

        this.orderId = orderId;

    }
}
