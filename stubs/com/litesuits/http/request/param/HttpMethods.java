/*
 * Stand-in for com.litesuits.http.request.param.HttpMethods of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request.param;

/** HTTP methods; GET sends the parameters in the query string, POST as a form body. */
public enum HttpMethods {
    Get("GET"),
    Post("POST");

    private final String name;

    HttpMethods(String name) {
        this.name = name;
    }

    public String getMethodName() {
        return name;
    }
}
