package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' {@code MobclickAgent}. It accepts the page, session and setting calls
 * the app makes and records or sends nothing.
 */
public class MobclickAgent {

    /** The kinds of app Umeng can be set up for. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setCheckDevice(boolean check) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
