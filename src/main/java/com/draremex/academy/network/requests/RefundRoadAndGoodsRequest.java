/*
 * Holds an order number and a goods id for one GET query. The overrides give the method and the
 * URL constant. Neither value changes after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Which refund path goods of an order take.
 */
public class RefundRoadAndGoodsRequest extends BaseRequest {

    /**
     * The order is named by its number (a String), not by a numeric id as in
     * PlusOrderAddressRequest.
     */
    private String orderNo;
    private long goodsId;

    public RefundRoadAndGoodsRequest(String orderNo, long goodsId) {
        this.orderNo = orderNo;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_REFUND_ROAD_GOODS;
    }
}
