/*
 * Describes a form POST to URL.POST_REPAY_ORDER for one order id and a pay type.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.utils.PayUtils;

public class RepayOrderRequest extends BaseRequest {

    String payType;
    long orderId;
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_REPAY_ORDER;
    }

    public RepayOrderRequest(int payWay,long orderId){
        // The int pay way is not kept; only the name that PayUtils.payWayName gives for it is
        // stored.
        this.payType = PayUtils.payWayName(payWay);
        this.orderId = orderId;
    }
}
