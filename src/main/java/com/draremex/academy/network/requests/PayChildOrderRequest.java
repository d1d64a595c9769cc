/*
 * Describes a POST to URL.POST_PAY_CHILD_ORDER that pays one child order with a given pay type and
 * instalment number, plus a version field that starts at 3.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class PayChildOrderRequest extends BaseRequest {

    int version = 3;
    long childOrderId;
    String payType;
    float instalmentNum;

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_PAY_CHILD_ORDER;
    }


    public PayChildOrderRequest(long  childOrderId, String payType, float instalmentNum) {
        this.childOrderId = childOrderId;
        this.payType = payType;
        this.instalmentNum = instalmentNum;
    }

}
