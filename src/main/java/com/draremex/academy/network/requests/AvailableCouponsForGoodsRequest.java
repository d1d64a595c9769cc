/*
 * Describes a GET for the coupons usable on one goods item, keyed by the int goods id given at
 * construction, with no JSON body.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 获取某商品可用的优惠券
 */
public class AvailableCouponsForGoodsRequest extends BaseRequest {

    int goodsId;

    public AvailableCouponsForGoodsRequest(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.AVAILABLE_COUPONS_FOR_GOODS_REQUEST;
    }
}
