/*
 * A GET request to URL.GET_FUND_SHARE_STATUS for one order, named by the order number the
 * constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FundSharePayStateRequest extends BaseRequest {

    private String orderNo;

    public FundSharePayStateRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_FUND_SHARE_STATUS;
    }
}
