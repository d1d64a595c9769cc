/*
 * Stand-in for com.litesuits.http.exception.NetException of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.exception;

/** Kinds of a failure of the network. */
public enum NetException {
    NetworkNotAvilable("Network Is Not Avilable"), NetworkUnstable("Network Is Unstable"), NetworkDisabled("Network Is Disabled");

    public final String reason;

    NetException(String reason) {
        this.reason = reason;
    }
}
