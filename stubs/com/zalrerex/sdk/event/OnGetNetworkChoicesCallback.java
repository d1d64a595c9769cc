package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.NetWorkEntity;

/**
 * Stand-in for the live SDK's callback of the list of stream lines (CDNs).
 */
public interface OnGetNetworkChoicesCallback {

    void onGetChoicesSuccess(NetWorkEntity network);

    void onGetChoicesError(String error);
}
