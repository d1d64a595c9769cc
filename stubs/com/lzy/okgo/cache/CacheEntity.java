/*
 * Stand-in for com.lzy.okgo.cache.CacheEntity (one stored response of OkGo 3's request cache).
 */
package com.lzy.okgo.cache;

import okhttp3.Headers;

/**
 * A stored raw response: status code, headers, content type and body bytes, with the time it was
 * stored. Callbacks convert it again when it is used.
 */
public class CacheEntity {

    private final String key;
    private final long localExpire;
    private final int code;
    private final Headers responseHeaders;
    private final String contentType;
    private final byte[] data;

    public CacheEntity(String key, long localExpire, int code, Headers responseHeaders, String contentType, byte[] data) {
        this.key = key;
        this.localExpire = localExpire;
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.contentType = contentType;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    /** When the entry was stored (ms since the epoch). */
    public long getLocalExpire() {
        return localExpire;
    }

    public int getCode() {
        return code;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }

    /** True when cacheTime (ms, -1 = forever) has passed since the entry was stored. */
    public boolean checkExpire(long cacheTime, long now) {
        return cacheTime != -1 && localExpire + cacheTime < now;
    }
}
