package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The bank account a refund of goods of an order goes to.
 */
public class RefundGetBankInfoRequest extends BaseRequest {

    private String orderNo;
    private long goodsId;

    public RefundGetBankInfoRequest(String orderNo, long goodsId) {
        this.orderNo = orderNo;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REFUND_GET_BANK_INFO;
    }
}
