package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;

/**
 * Stand-in for the CC live SDK's listener of replay errors.
 */
public interface ReplayErrorListener {

    void onError(ErrorCode errorCode, String message);
}
