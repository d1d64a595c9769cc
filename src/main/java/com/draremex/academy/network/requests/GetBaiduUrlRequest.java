/*
 * A GET request to URL.GET_ORDER_BAIDU_PAY_H5 for a child order and a name. The constructor sets
 * both, and getters expose them along with version.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetBaiduUrlRequest extends BaseRequest {

    private long childOrderId;

    private String name;

    public long getChildOrderId() {
        return childOrderId;
    }

    public String getName() {
        return name;
    }

    /**
     * Holds 3 on every instance, since no constructor argument or setter changes it.
     */
    private int version = 3;

    public int getVersion() {
        return version;
    }

    public GetBaiduUrlRequest(long childOrderId, String name) {
        this.childOrderId = childOrderId;
        this.name = name;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ORDER_BAIDU_PAY_H5;
    }
}
