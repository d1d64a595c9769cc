/*
 * Stand-in for com.litesuits.http.exception.HttpNetException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** A request that failed with a network failure (no network, connection broken). */
public class HttpNetException extends HttpException {
    private final NetException exceptionType;

    public HttpNetException(NetException type) {
        this(type, null);
    }

    public HttpNetException(NetException type, Throwable cause) {
        super(type.reason, cause);
        this.exceptionType = type;
    }

    public NetException getExceptionType() {
        return exceptionType;
    }
}
