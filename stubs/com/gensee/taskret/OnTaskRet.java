package com.gensee.taskret;

/**
 * Stand-in for the Gensee live SDK's result callback of an asynchronous task.
 */
public interface OnTaskRet {

    void onTaskRet(boolean success, int code, String message);
}
