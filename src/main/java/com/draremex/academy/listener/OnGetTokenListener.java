/*
 * Callback that receives a token string through a single method.
 */
package com.draremex.academy.listener;

public interface OnGetTokenListener {
    void getToken(String token);
}
