/*
 * Callback for an operation with three outcomes: success, failure with a message, or the separate
 * onHaveOrderFail case.
 */
package com.draremex.academy.me;

public interface OnRespondListener {
    void onFail(String errorMessage);

    void onHaveOrderFail();

    void onSuccess();
}
