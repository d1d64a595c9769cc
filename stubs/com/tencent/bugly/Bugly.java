package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's entry point (crash reporting and upgrade). It accepts the start-up and
 * user calls and uploads nothing; the app channel it is given is kept and read back by
 * {@link #getAppChannel()}.
 */
public class Bugly {

    private static volatile String appChannel;

    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }
}
