package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

@SuppressWarnings("unused")
public class SubjectDetailRequest extends BaseRequest {

    long moduleId;
    long goodsCatalogId;
    long goodsId;

    public SubjectDetailRequest(long moduleId, long goodsCatalogId, long goodsId) {
        this.moduleId = moduleId;
        this.goodsCatalogId = goodsCatalogId;
        this.goodsId = goodsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBJECT_DETAIL;
    }

    @Override
    public String getCacheId() {
        // The key is built per user. For example, moduleId 5, catalog 7, goods 9 and uid 42 give
        // the URL followed by "_5_7_9_42".
        return getUrl() + "_" + moduleId + "_" + goodsCatalogId + "_" + goodsId + "_" + SharedSession.getInstance().getUid();
    }
}
