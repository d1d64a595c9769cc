package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Zhuge analytics SDK. It accepts the start-up, user and event calls and records or
 * sends nothing.
 */
public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void codelessInit(Context context, boolean enable) {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    public void track(Context context, String eventName) {
    }

    public void flush(Context context) {
    }
}
