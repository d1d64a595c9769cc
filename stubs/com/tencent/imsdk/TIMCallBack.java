package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's callback of a call that gives no value (login, logout, joining
 * a group): success, or an error code with its text.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
