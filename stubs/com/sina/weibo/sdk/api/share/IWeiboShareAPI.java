package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the (old) Sina Weibo share SDK's API object. It answers as on a phone without the
 * Weibo app: see {@link WeiboShareSDK}.
 */
public interface IWeiboShareAPI {

    /** Registers the app with the Weibo app; {@code false} when that is not possible. */
    boolean registerApp();

    /** Hands a share request to the Weibo app; {@code false} when it was not sent. */
    boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

    /**
     * Passes the Weibo app's answer carried by {@code intent} to {@code handler}; {@code false} when
     * the intent carries none.
     */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
