package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Umeng analytics' configuration. {@link #getChannel} reads the channel from the
 * {@code UMENG_CHANNEL} meta-data of the app's manifest, as Umeng does, and gives {@code null} when
 * there is none.
 */
public class AnalyticsConfig {

    private static final String CHANNEL_META_DATA = "UMENG_CHANNEL";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object channel = info.metaData.get(CHANNEL_META_DATA);
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
