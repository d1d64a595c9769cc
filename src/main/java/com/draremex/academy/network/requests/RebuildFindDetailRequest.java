/*
 * Describes a GET call to URL.REBUILD_V1_FIND_REBUILD_DETAIL for one apply id, held as a boxed
 * Long that may be null and set only by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RebuildFindDetailRequest extends BaseRequest{

    private Long applyId;
    public RebuildFindDetailRequest(Long applyId){
        this.applyId=applyId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_FIND_REBUILD_DETAIL;
    }
}
