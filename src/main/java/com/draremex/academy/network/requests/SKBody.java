package com.draremex.academy.network.requests;

/**
 * JSON body that asks for the session key (sk) of a customer, sent with the refresh token from the
 * login.
 */
public class SKBody {
    private int customerId;
    private String refreshToken;

    public SKBody(int customerId, String refreshToken) {
        this.customerId = customerId;
        this.refreshToken = refreshToken;
    }
}
