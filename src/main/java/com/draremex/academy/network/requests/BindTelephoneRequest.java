/*
 * Posts a phone-binding body as JSON to the bind-mobile URL, using the BindMobileBody from the
 * constructor as the whole body.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class BindTelephoneRequest extends BaseRequest {

    private BindMobileBody body;

    public BindTelephoneRequest(BindMobileBody body) {
        this.body = body;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.BIND_MOBILE;
    }

    @Override
    public String getJson() {
        // Unlike the config requests there is no null check here, so a null body is passed to Gson
        // as is.
        return new Gson().toJson(body);
    }
}
