package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash reporter. It accepts the calls and uploads nothing; crashes
 * stay with the platform's own handler.
 */
public class CrashReport {

    /** The version this stand-in reports for itself. */
    private static final String VERSION = "stand-in";

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static String getBuglyVersion(Context context) {
        return VERSION;
    }

    public static void setUserId(String userId) {
    }

    public static void postCatchedException(Throwable throwable) {
    }
}
