package com.draremex.academy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads this app's version from the package manager.
 */
public class PackageUtils {

    /**
     * Code name of the sibling app built from the same sources; its package name carries it.
     */
    private static final String HXLX = "hxlx";

    private PackageUtils() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Ln.e(e);
            return null;
        }
    }

    /**
     * The version code as a string, "" when the package cannot be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * The version name, "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * True when running as the sibling "hxlx" app, whose watch records carry another app id.
     */
    public static boolean isHxlx(Context context) {
        return context != null && context.getPackageName().toLowerCase().contains(HXLX);
    }
}
