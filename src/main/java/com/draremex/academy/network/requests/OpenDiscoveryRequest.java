/*
 * Parameterless GET request to the discovery-open endpoint; the constructor sets nothing.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class OpenDiscoveryRequest extends BaseRequest {
    public OpenDiscoveryRequest() {

    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.DISCOVERY_OPEN;
    }
}
