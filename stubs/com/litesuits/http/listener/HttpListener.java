/*
 * Stand-in for com.litesuits.http.listener.HttpListener of lite-http (com.litesuits.http, which no registry
 * reachable here serves). Only the members the sources call, written from the callers.
 */
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/**
 * Callbacks of an asynchronous request: onStart, then onSuccess or onFailure, then onEnd. They run
 * on the main thread unless the listener says otherwise, and not at all while
 * {@link #disableListener()} answers true.
 */
public abstract class HttpListener<T> {
    private final boolean runOnUiThread;

    public HttpListener() {
        this(true, false, false);
    }

    /**
     * @param runOnUiThread   deliver on the main thread
     * @param readingNotify   report download progress (no progress callbacks are called here)
     * @param uploadingNotify report upload progress (no progress callbacks are called here)
     */
    public HttpListener(boolean runOnUiThread, boolean readingNotify, boolean uploadingNotify) {
        this.runOnUiThread = runOnUiThread;
    }

    public final boolean isRunOnUiThread() {
        return runOnUiThread;
    }

    public boolean disableListener() {
        return false;
    }

    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }
}
