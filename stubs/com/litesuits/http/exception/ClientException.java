/*
 * Stand-in for com.litesuits.http.exception.ClientException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** Kinds of a failure on this side, before or after the exchange. */
public enum ClientException {
    UrlIsNull("URL Is Null"), ContextNeeded("Context Is Needed"), PermissionDenied("Permission Denied"), SomeOtherException("Client Side Exception");

    public final String reason;

    ClientException(String reason) {
        this.reason = reason;
    }
}
