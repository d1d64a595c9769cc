package com.easy.occlient.net;

/**
 * Stand-in for the EasyAR cloud client's callback of an asynchronous load.
 */
public interface AsyncCallback<T> {

    void onProgress(String taskName, float progress);

    void onSuccess(T result);

    void onFail(Throwable throwable);
}
