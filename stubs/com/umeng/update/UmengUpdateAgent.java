package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's app-update checker. No update server is reached, so a check finds no update
 * and shows nothing.
 */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
