/*
 * A POST request to the live-goods show-count endpoint, identifying a goods item within a live
 * session by two integer ids.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverLiveGoodsShowCountRequest extends BaseRequest {

    int liveId;
    int goodsId;

    public DiscoverLiveGoodsShowCountRequest(int liveId,int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_GOODS_SHOW_COUNT;
    }
}
