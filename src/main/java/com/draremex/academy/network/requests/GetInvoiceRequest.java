/*
 * A GET request to URL.GET_INVOICE_ENTRANCE for one order, named by the numeric order id the
 * constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetInvoiceRequest extends BaseRequest {

    private long orderId;

    public GetInvoiceRequest(long orderId) {
        this.orderId =orderId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_INVOICE_ENTRANCE;
    }
}
