/*
 * Builds a POST to URL.LOGIN with a user name and password fixed in the constructor. The password
 * is stored as passed, and this class does no hashing or checks.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Logs in with account and password.
 */
public class LoginRequest extends BaseRequest {

    private String userName;
    private String password;

    public LoginRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.LOGIN;
    }
}
