package com.tencent.tauth;

/**
 * Stand-in for the Tencent open (QQ) SDK's result listener of a share or sign-in.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
