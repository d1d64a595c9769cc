/*
 * Stand-in for com.lzy.okgo.model.HttpHeaders (OkGo 3 request headers). Only the members the app
 * and the other OkGo stand-ins use.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Header names and values in insertion order; a second put of a name replaces its value. */
public class HttpHeaders {

    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    /** Read-only use by the request classes. */
    public Map<String, String> getHeadersMap() {
        return headersMap;
    }
}
