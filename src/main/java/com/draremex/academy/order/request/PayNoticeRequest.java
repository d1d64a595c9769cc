/*
 * Describes a GET request for the payment agreement content: the URL comes from the shared path
 * constant through URLConfig.wwwAPI, and the order id and order number are kept on the request.
 */
package com.draremex.academy.order.request;

import com.draremex.academy.common.URLConfig;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.order.common.PayUrlConstant;

/**
 * 查看支付协议内容
 */
public class PayNoticeRequest extends BaseRequest {

    private long orderId;
    private String orderNo;

    public PayNoticeRequest(long orderId, String orderNo) {
        this.orderId = orderId;
        this.orderNo = orderNo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
       return URLConfig.wwwAPI(PayUrlConstant.GET_PAY_NOTICE);
    }

}
