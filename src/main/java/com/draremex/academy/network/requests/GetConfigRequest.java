/*
 * A GET request to URL.GET_CONFIG that carries the current app version, the OS version, an app
 * type and a platform value.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetConfigRequest extends BaseRequest {


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_CONFIG;

    }

    long currentVersion;

    long oSVersion;

    /**
     * The constructor always replaces the initial 1 with its appType argument. Platform keeps 2 on
     * every instance.
     */
    int appType = 1;
    int platform=2;

    public GetConfigRequest(long currentVersion, long oSVersion,int appType) {

        this.currentVersion = currentVersion;
        this.oSVersion = oSVersion;
        this.appType=appType;
    }
}
