/*
 * Stand-in for com.lzy.okgo.request.GetRequest (OkGo 3 GET request).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * GET with the parameters as the URL's query. The setters the app calls on a raw GetRequest are
 * redeclared here so that they return GetRequest there too.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public GetRequest<T> params(Map<String, String> params) {
        return super.params(params);
    }

    @Override
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return super.cacheMode(cacheMode);
    }

    @Override
    public GetRequest<T> cacheKey(String cacheKey) {
        return super.cacheKey(cacheKey);
    }

    @Override
    public GetRequest<T> header(String key, String value) {
        return super.header(key, value);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return newRequestBuilder(urlWithParams()).get().build();
    }
}
