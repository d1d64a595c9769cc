package com.tencent.tauth;

/**
 * Stand-in for the Tencent open (QQ) SDK's error report given to {@link IUiListener#onError}.
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
