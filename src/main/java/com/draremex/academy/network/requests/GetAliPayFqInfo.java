/*
 * A GET request to URL.GET_ALI_PAY_FQ for a single child order, named by the child order number
 * given to the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetAliPayFqInfo extends BaseRequest {

    String childOrderNo;

    public GetAliPayFqInfo(String childOrderNo) {

        this.childOrderNo= childOrderNo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ALI_PAY_FQ;
    }
}
