/*
 * Stand-in for com.lzy.okgo.model.Response (the result OkGo 3 hands to callbacks). Only the members
 * the app calls.
 */
package com.lzy.okgo.model;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * The converted body (or the failure) of one request, with the OkHttp call and raw response it
 * came from. The raw response is null when the request never got an answer.
 */
public final class Response<T> {

    private T body;
    private Throwable exception;
    private boolean fromCache;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean fromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.fromCache = fromCache;
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(boolean fromCache, Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        Response<T> response = new Response<>();
        response.fromCache = fromCache;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    /** Headers of the raw response, or null without one. */
    public Headers headers() {
        return rawResponse == null ? null : rawResponse.headers();
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Call getRawCall() {
        return rawCall;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
