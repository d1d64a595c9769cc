package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the (old) Sina Weibo share SDK's handler of what the Weibo app sends back.
 */
public interface IWeiboHandler {

    /** Receives the Weibo app's answer to a share request. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
