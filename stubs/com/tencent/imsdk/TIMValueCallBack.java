package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's callback of a call that gives a value (sending a message
 * answers with the message sent): the value, or an error code with its text.
 */
public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
