package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for Alibaba's user-feedback SDK. There is no feedback service to reach: the keys, contact
 * and extra information are accepted, and opening the feedback screen opens nothing.
 */
public class FeedbackAPI {

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void initAnnoy(Application application, String appKey) {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setCustomContact(String contact, boolean hide) {
    }

    public static void openFeedbackActivity() {
    }

    public static void openFeedbackActivity(Context context) {
    }
}
