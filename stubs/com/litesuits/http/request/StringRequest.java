/*
 * Stand-in for com.litesuits.http.request.StringRequest of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.request;

/** A request whose result is the body text. */
public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String uri) {
        super(uri);
    }

    @Override
    public String parseText(String text) {
        return text;
    }
}
