/*
 * Stand-in for com.litesuits.http.exception.HttpException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** A failed request: {@link HttpClientException}, {@link HttpNetException} or {@link HttpServerException}. */
public abstract class HttpException extends Exception {

    protected HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
