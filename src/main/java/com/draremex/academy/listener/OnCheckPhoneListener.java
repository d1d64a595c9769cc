/*
 * Callback for a phone check's success or error, each with code and message.
 */
package com.draremex.academy.listener;

public interface OnCheckPhoneListener {
    void checkSuccess(int code,String msg);
    void checkError(int code,String msg);
}
