/*
 * Stand-in for com.litesuits.http.exception.ServerException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** Kinds of a failure answered by the server. */
public enum ServerException {
    ServerInnerError("Server Inner Error"), ServerRejectClient("Server Reject Client"), RedirectTooMuch("Redirect Too Much");

    public final String reason;

    ServerException(String reason) {
        this.reason = reason;
    }
}
