/*
 * A POST request to the cancel-order endpoint carrying a single long order id set at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CancelOrderRequest extends BaseRequest{
    long orderId;

    public CancelOrderRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_CANCEL_ORDER;
    }
}
