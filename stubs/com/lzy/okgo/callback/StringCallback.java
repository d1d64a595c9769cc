/*
 * Stand-in for com.lzy.okgo.callback.StringCallback (OkGo 3: body as text).
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Hands the response body to onSuccess as a String (null without a body). */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
