/*
 * Stand-in for com.litesuits.http.request.AbstractRequest of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: URL, method, parameters, cache mode, listener, and how its body becomes a result. */
public abstract class AbstractRequest<T> {
    private String uri;
    private HttpMethods method = HttpMethods.Get;
    private final Map<String, String> paramMap = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.NetOnly;
    private HttpListener<T> httpListener;

    protected AbstractRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public AbstractRequest<T> setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public AbstractRequest<T> addParam(String key, String value) {
        paramMap.put(key, value);
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public AbstractRequest<T> setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    /** Whether the body is kept in the response cache (and so read as text). */
    public boolean isTextBody() {
        return true;
    }

    /** Turns the body text into the result. */
    public abstract T parseText(String text) throws Exception;

    /** Reads a body that is not text (see {@link #isTextBody()}). */
    public T readStream(InputStream in) throws IOException {
        throw new UnsupportedOperationException();
    }
}
