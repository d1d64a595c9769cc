package com.bokecc.sdk.mobile.exception;

/**
 * Stand-in for the CC SDK's own exception of a failed request.
 */
public class HuodeException extends Exception {

    public HuodeException(String message) {
        super(message);
    }
}
