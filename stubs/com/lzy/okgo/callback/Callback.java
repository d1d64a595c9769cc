/*
 * Stand-in for com.lzy.okgo.callback.Callback (OkGo 3 request callback). The methods callers
 * implement.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives one request's events. convertResponse runs on a worker thread; all other methods run on
 * the main thread, in the order onStart, [onCacheSuccess], onSuccess / onCacheSuccess / onError,
 * onFinish.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns the raw response into the body handed to onSuccess; throwing leads to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
