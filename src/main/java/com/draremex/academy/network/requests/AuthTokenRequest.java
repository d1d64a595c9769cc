/*
 * Describes a GET to the auth-token endpoint that carries a system code, fixed at construction,
 * along with the common BaseRequest fields.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class AuthTokenRequest extends BaseRequest {

    private String systemCode;

    public AuthTokenRequest(String systemCode) {
        this.systemCode = systemCode;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.AUTH_TOKEN;
    }
}
