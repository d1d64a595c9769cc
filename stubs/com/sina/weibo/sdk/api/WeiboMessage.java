package com.sina.weibo.sdk.api;

/**
 * Stand-in for the (old) Sina Weibo share SDK's single-item share message; the app shares an image.
 */
public class WeiboMessage {

    public ImageObject mediaObject;
}
