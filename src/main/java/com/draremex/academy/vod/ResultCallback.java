package com.draremex.academy.vod;

/**
 * The outcome of an asynchronous video request: call gets either the result or the exception
 * (the other one null) and returns a value of type R (Void when none).
 */
public interface ResultCallback<T, E extends Throwable, R> {

    R call(T result, E exception);
}
