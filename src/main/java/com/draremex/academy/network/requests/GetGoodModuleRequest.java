package com.draremex.academy.network.requests;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.URL;

public class GetGoodModuleRequest extends BaseRequest {


    long goodsId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_MODULES_BY_GOODID;
    }

    /**
     * The cache key is per goods and per user: goodsId 12 and uid 345 give the URL followed by
     * "12_345".
     */
    @Override
    public String getCacheId() {
        return getUrl()+goodsId+"_"+ SharedSession.getInstance().getUid();
    }

    public GetGoodModuleRequest( long goodsId){
        this.goodsId=goodsId;
    }
}
