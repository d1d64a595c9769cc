/*
 * Describes a GET request to URL.GET_KU_FENQI_CONTENT that carries a single child order id, fixed
 * at construction because the class has no setter for it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetKuFenQiRequest extends BaseRequest {
    private long childOrderId;

    public GetKuFenQiRequest(long childOrderId){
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
        return URL.GET_KU_FENQI_CONTENT;
    }
}
