/*
 * Asks URL.GET_COUPON_LIST_BY_GOODS with a GET request for the coupons of one goods item, named by
 * the goods id the constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetCouponsByGoodsRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_COUPON_LIST_BY_GOODS;
    }

    long goodsId;

    public GetCouponsByGoodsRequest(long goodsId) {
        this.goodsId = goodsId;
    }

}
