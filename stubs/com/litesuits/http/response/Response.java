/*
 * Stand-in for com.litesuits.http.response.Response of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

/** The outcome of one request: its result (parsed body), status, failure, and whether it came from the cache. */
public class Response<T> {
    private final AbstractRequest<T> request;
    T result;
    String rawString;
    HttpStatus httpStatus;
    HttpException exception;
    boolean cacheHit;

    public Response(AbstractRequest<T> request) {
        this.request = request;
    }

    public AbstractRequest<T> getRequest() {
        return request;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getRawString() {
        return rawString;
    }

    public void setRawString(String rawString) {
        this.rawString = rawString;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    public HttpException getException() {
        return exception;
    }

    public void setException(HttpException exception) {
        this.exception = exception;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    public boolean isConnectSuccess() {
        return exception == null;
    }
}
