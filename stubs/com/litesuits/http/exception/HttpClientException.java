/*
 * Stand-in for com.litesuits.http.exception.HttpClientException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** A request that failed with a failure on this side (no URL, unreadable response, ...). */
public class HttpClientException extends HttpException {
    private final ClientException exceptionType;

    public HttpClientException(ClientException type) {
        this(type, null);
    }

    public HttpClientException(ClientException type, Throwable cause) {
        super(type.reason, cause);
        this.exceptionType = type;
    }

    public ClientException getExceptionType() {
        return exceptionType;
    }
}
