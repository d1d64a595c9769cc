package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in for the CC live SDK's error kinds, each with its code.
 */
public enum ErrorCode {
    NETWORK_ERROR(1),
    GENERAL_ERROR(2);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
