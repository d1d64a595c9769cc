/*
 * Describes a GET request to URL.GOODS_DETAIL_REQUEST for one long goods id, which has no accessor
 * after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GoodsDetailRequest extends BaseRequest {

    long goodsId;

    public GoodsDetailRequest(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GOODS_DETAIL_REQUEST;
    }
}
