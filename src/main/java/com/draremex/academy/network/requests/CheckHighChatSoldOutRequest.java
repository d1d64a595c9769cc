/*
 * A GET request asking the high-chat sold-out endpoint about one goods item within one live
 * session, identified by two integer ids.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CheckHighChatSoldOutRequest extends BaseRequest {

    int liveId;
    int goodsId;

    public CheckHighChatSoldOutRequest(int liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.CHECK_HIGH_CHAT_SOLD_OUT;
    }
}
