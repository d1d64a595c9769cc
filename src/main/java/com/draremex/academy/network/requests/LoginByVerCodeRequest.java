/*
 * Posts a LoginPhoneCodeBody as JSON to the phone-code login endpoint. Gson serializes the body
 * each time getJson is called, so setter changes made to the body before that call appear in the
 * JSON.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class LoginByVerCodeRequest extends BaseRequest {

    private LoginPhoneCodeBody body;

    public LoginByVerCodeRequest( LoginPhoneCodeBody body) {
        this.body = body;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.PHONE_CODE_LOGIN;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(body);
    }
}
