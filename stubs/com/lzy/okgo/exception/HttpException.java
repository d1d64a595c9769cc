/*
 * Stand-in for com.lzy.okgo.exception.HttpException (OkGo 3: the server answered with an HTTP error
 * status).
 */
package com.lzy.okgo.exception;

/** The server answered, but with a status outside 200..299. */
public class HttpException extends RuntimeException {

    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
