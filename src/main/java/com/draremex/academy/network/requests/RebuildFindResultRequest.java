/*
 * Describes a GET call to URL.REBUILD_V1_FIND_REBUILD for one order-goods id, held as a boxed Long
 * that may be null and set only by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RebuildFindResultRequest extends BaseRequest {

    private Long orderGoodsId;

    public RebuildFindResultRequest(Long orderGoodsId){
      this.orderGoodsId=orderGoodsId;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_FIND_REBUILD;
    }
}
