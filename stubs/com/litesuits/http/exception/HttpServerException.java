/*
 * Stand-in for com.litesuits.http.exception.HttpServerException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

import com.litesuits.http.data.HttpStatus;

/** A request the server answered with an error status. */
public class HttpServerException extends HttpException {
    private final ServerException exceptionType;
    private final HttpStatus httpStatus;

    public HttpServerException(ServerException type, HttpStatus status) {
        super(type.reason + (status == null ? "" : ": " + status), null);
        this.exceptionType = type;
        this.httpStatus = status;
    }

    public ServerException getExceptionType() {
        return exceptionType;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }
}
