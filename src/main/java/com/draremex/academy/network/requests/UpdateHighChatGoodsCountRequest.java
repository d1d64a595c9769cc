/*
 * Declares a POST request to URL.UPDATE_HIGH_CHAT_GOODS_COUNT that carries a liveId, a goodsId and
 * a changeNum, all stored as given.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述  直播点赞统计
 */
public class UpdateHighChatGoodsCountRequest extends BaseRequest {
    int liveId;
    int goodsId;
    /**
     * Taken as a signed int with no range check, so a negative value is kept as it is.
     */
    int changeNum;

    public UpdateHighChatGoodsCountRequest(int liveId, int goodsId, int changeNum) {
        this.liveId = liveId;
        this.goodsId = goodsId;
        this.changeNum = changeNum;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.UPDATE_HIGH_CHAT_GOODS_COUNT;
    }
}
