/*
 * Posts a caller-built LoginPwdBody as JSON to the password-login endpoint; getJson serializes the
 * body with Gson each time it is called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class LoginByAccountPwdRequest extends BaseRequest {
    private LoginPwdBody body;

    public LoginByAccountPwdRequest( LoginPwdBody body) {
        this.body = body;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.PWD_LOGIN;
    }

    @Override
    public String getJson() {
        // Gson turns a null body into the literal text null rather than throwing.
        return new Gson().toJson(body);
    }

}
