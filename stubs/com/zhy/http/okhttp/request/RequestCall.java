/*
 * Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils: a built request ready to send).
 */
package com.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One OkHttp request, sent with a shared client. */
public class RequestCall {

    private static OkHttpClient client;

    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public Request getRequest() {
        return request;
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        call = client().newCall(request);
        return call.execute();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
