/*
 * Stand-in for com.litesuits.http.data.HttpStatus of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.data;

/** The status line of an HTTP response. */
public class HttpStatus {
    private final int code;
    private final String description;

    public HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }


    @Override
    public String toString() {
        return code + " " + description;
    }
}
