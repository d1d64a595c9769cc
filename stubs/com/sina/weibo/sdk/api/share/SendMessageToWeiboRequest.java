package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/**
 * Stand-in for the (old) Sina Weibo share SDK's request to share a message through the Weibo app.
 */
public class SendMessageToWeiboRequest {

    public String transaction;
    public WeiboMessage message;
}
