package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

public class GetGoodsRequest extends BaseRequest {

    private String categoryId;

    /**
     * Leaves categoryId null.
     */
    public GetGoodsRequest() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public GetGoodsRequest(String categoryId) {
        this.categoryId = categoryId;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_GOODS;
    }

    /**
     * The key is the URL plus uid, with categoryId appended when set, so each category has its own key.
     */
    @Override
    public String getCacheId() {
        return getUrl()+ SharedSession.getInstance().getUid() + (categoryId == null ? "" : "#" + categoryId);
    }
}
