/*
 * A GET request to URL.GET_INVOICE_GOODSID that carries goods ids as one string. The string is
 * stored as passed, with no splitting or checks.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetInvoiceStateRequest extends BaseRequest {

    private String goodsIds;

    public GetInvoiceStateRequest(String goodsIds) {
        this.goodsIds =goodsIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_INVOICE_GOODSID;
    }
}
