package com.testin.agent;

import android.content.Context;

/**
 * Stand-in for the Testin crash-reporting agent. It accepts the start-up, user and breadcrumb calls
 * and uploads nothing.
 */
public class TestinAgent {

    public static void init(Context context, String appKey, String channel) {
    }

    public static void setUserInfo(String userInfo) {
    }

    public static void leaveBreadcrumb(String breadcrumb) {
    }
}
