/*
 * Describes a GET call to URL.REBUILD_V1_TIP_STATUS for one order id, which is a primitive long
 * fixed at construction and read back through getOrderId.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class ReBuildRequest extends BaseRequest {
    private long orderId;
    public ReBuildRequest( long orderId){
        this.orderId=orderId;
    }
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_TIP_STATUS;
    }

    public long getOrderId() {
        return orderId;
    }
}
