/*
 * A GET request to the finance-easy status query endpoint for one order.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FinanceEasyStatusRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.FINANCE_EASY_QUERYSTATUS;
    }

    private String orderNo;

    public FinanceEasyStatusRequest(String orderCode) {
        // The argument is called orderCode, but it is stored in the orderNo field.
        this.orderNo = orderCode;
    }
}
