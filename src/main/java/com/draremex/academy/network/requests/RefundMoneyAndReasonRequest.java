/*
 * Describes a GET call to URL.GET_ORDER_REFUND_MONEY_AND_REASON for one customer id and one goods
 * id, both fixed at construction and read back through getters.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RefundMoneyAndReasonRequest extends BaseRequest {

    private long customerId;

    public long getCustomerId(){
        return this.customerId;
    }
    private long goodsId;
    public long getGoodsId(){
        return this.goodsId;
    }

    /**
     * Both ids are primitive longs, so a caller can't pass null for either one.
     */
    public RefundMoneyAndReasonRequest(long customerId,long goodsId){
        this.customerId = customerId;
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
