/*
 * Form POST to the logout endpoint carrying only the user id given to the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class LogoutRequest extends BaseRequest {
    long uid;

    public LogoutRequest(long uid) {
        this.uid = uid;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.LOGOUT;
    }
}
