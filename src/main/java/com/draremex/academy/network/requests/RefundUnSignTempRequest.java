/*
 * Describes a GET call to URL.REBUILD_V1_UNSIGN_TEMP for an order number and a goods id. Both are
 * kept as strings and set only by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RefundUnSignTempRequest extends BaseRequest {

    private String orderNo;
    private String goodsId;//è®¢å•å•†å“Id

    public RefundUnSignTempRequest(String orderNo,String goodsId){
        this.orderNo=orderNo;
        this.goodsId=goodsId;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_UNSIGN_TEMP;
    }
}
