/*
 * Describes a GET request to the discovery unread endpoint for one category, carrying latestTime
 * as a plain string; the address is the v5 API host plus UN_READ.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class UnReadRequest extends BaseRequest {

    private int categoryId;
    private String latestTime;

    public UnReadRequest(int categoryId, String latestTime){
        this.categoryId = categoryId;
        this.latestTime = latestTime;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.HOST_V5_API + DiscoveryUrl.UN_READ;
    }
}
