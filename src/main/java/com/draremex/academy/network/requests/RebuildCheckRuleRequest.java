/*
 * Describes a GET call to URL.REBUILD_V1_CHECK_REBUILD_RULE for one order-goods id. The id is held
 * as a boxed Long, so it may be null, and only the constructor sets it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RebuildCheckRuleRequest extends BaseRequest {

    private Long orderGoodsId;

    public RebuildCheckRuleRequest(Long orderGoodsId){
        this.orderGoodsId=orderGoodsId;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_CHECK_REBUILD_RULE;
    }
}
