package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

public class LiveSubjectDetailRequest extends BaseRequest{

    long moduleId;

    long goodsCatalogId;

    long goodsId;

    public LiveSubjectDetailRequest(long moduleId, long goodsCatalogId, long goodsId) {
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
        return URL.GET_LIVE_SUBJECT_DETAIL;
    }

    /**
     * The key ends with the session uid, read on each call, so it changes with the signed-in user.
     * For example, ids 1, 2 and 3 with uid 9 append "_1_2_3_9".
     */
    @Override
    public String getCacheId() {
        return getUrl() + "_" + moduleId + "_" + goodsCatalogId + "_" + goodsId + "_" + SharedSession.getInstance().getUid();
    }

}
