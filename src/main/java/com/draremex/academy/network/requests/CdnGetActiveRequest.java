/*
 * A parameterless GET request for the active-CDN endpoint constant in URL.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class CdnGetActiveRequest extends BaseRequest implements Serializable {
    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.CDN_V1_GET_ACTIVE_CDN;
    }
}
