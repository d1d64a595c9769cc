package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Where to post the materials of a refund, for the address type (1 or 2).
 */
public class RefundGetAddressRequest extends BaseRequest {

    private int type;

    public RefundGetAddressRequest(int type) {
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REFUND_ADDRESS_INFO;
    }
}
