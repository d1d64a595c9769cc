package com.umeng.onlineconfig;

import android.content.Context;

/**
 * Stand-in for Umeng's online parameters. No parameters are fetched from Umeng's server, so every
 * parameter reads as the empty string, which is what Umeng gives for a parameter it does not have.
 */
public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
