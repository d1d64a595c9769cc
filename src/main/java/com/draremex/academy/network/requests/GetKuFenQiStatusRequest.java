/*
 * Describes a GET request to URL.GET_KU_FENQI_STATUS for one child order id; it has the same shape
 * as GetKuFenQiRequest but targets the status URL.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetKuFenQiStatusRequest extends BaseRequest{

    private long childOrderId;

    public GetKuFenQiStatusRequest(long childOrderId){
        this.childOrderId = childOrderId;
    }

    public long getChildOrderId() {
        return childOrderId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_KU_FENQI_STATUS;
    }
}
