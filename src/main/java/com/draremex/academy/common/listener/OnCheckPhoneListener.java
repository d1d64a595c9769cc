/*
 * Success and error callbacks, each carrying a status code and message.
 */
package com.draremex.academy.common.listener;

/**
 * 验证码检测回调
 *
 */
public interface OnCheckPhoneListener {

    void checkSuccess(int status, String errorString);

    void checkError(int status, String errorString);

}
