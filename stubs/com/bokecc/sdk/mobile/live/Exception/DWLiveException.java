package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in for the CC live SDK's exception given to a listener when a request fails.
 */
public class DWLiveException extends Exception {

    private final ErrorCode errorCode;

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
