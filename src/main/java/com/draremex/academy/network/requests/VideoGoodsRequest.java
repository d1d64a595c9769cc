/*
 * Declares a GET request to URL.UPBASE_VIDEO_GOODS that carries one string of goods ids. The
 * string can be read or replaced after construction through its getter and setter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * 关联主题请求
 */
public class VideoGoodsRequest extends BaseRequest {

    private String goodsIds;

    public VideoGoodsRequest(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_VIDEO_GOODS;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }
}
