/*
 * Asks the PackageManager for this app's own PackageInfo on each call and reads one field from it.
 * When the lookup fails, the version code comes back as "0" and the name as an empty string.
 */
package cn.dalmevia.android.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version code (as text, the patch and ad requests send it) and version name.
 */
public class PackageUtils {

    private PackageUtils() {
    }

    private static PackageInfo info(Context context) {
        try {
            // Flags 0 ask for no extra sections, since only the version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returning null lets each getter choose its own fallback instead of throwing.
            return null;
        }
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = info(context);
        // For example, versionCode 42 becomes "42".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : info.versionName;
    }
}
