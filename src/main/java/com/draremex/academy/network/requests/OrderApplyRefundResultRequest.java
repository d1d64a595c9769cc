package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The audit result, money and reason of the refund of goods of an order.
 */
public class OrderApplyRefundResultRequest extends BaseRequest {

    private String orderNo;
    private long goodsId;

    public OrderApplyRefundResultRequest(String orderNo, long goodsId) {
        this.orderNo = orderNo;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ORDER_REFUND_MONEY_AND_REASON;
    }
}
