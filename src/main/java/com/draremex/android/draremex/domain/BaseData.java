package com.draremex.android.draremex.domain;

/**
 * An answer whose payload is a single value in "result" (e.g. the server time).
 */
public class BaseData<T> extends BaseInfo {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
