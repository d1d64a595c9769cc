/*
 * Stand-in for com.litesuits.http.HttpConfig of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http;

import android.content.Context;

/** Settings of a {@link LiteHttp}: timeouts, network check, logging. */
public class HttpConfig {
    final Context context;
    boolean debugged;
    boolean detectNetwork;
    boolean doStatistics;
    int connectTimeout = 20000;
    int socketTimeout = 20000;

    public HttpConfig(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Logs each request and its outcome. */
    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    /** Fails a request at once, without connecting, when the device has no network. */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    /** Counts requests and bytes (logged when debugged). */
    public HttpConfig setDoStatistics(boolean doStatistics) {
        this.doStatistics = doStatistics;
        return this;
    }

    /** Connect and read timeouts in milliseconds. */
    public HttpConfig setTimeOut(int connectTimeout, int socketTimeout) {
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
        return this;
    }
}
