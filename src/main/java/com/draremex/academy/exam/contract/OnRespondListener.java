/*
 * Two-way result callback: the model reports either the payload or a failure message string.
 */
package com.draremex.academy.exam.contract;

public interface OnRespondListener<T> {
    void onSuccess(T data);
    void onFail(String message);
}
