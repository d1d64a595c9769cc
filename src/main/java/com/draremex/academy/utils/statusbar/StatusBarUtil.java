package com.draremex.academy.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

/**
 * Immersive status bar helpers: the content draws under the status bar, whose icons are dark or
 * light.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Transparent status bar over the content; dark icons when darkFont is true.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        setImmersiveStatusBar(activity, darkFont, Color.TRANSPARENT);
    }

    /**
     * Status bar over the content painted with color; dark icons when darkFont is true.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont, int color) {
        if (activity == null) {
            return;
        }
        StatusBarCompat.translucentStatusBar(activity);
        activity.getWindow().setStatusBarColor(color);
        StatusBarCompat.setLightStatusBar(activity, darkFont);
    }

    /**
     * Paints the status bar with color; content stays below the bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }

    /**
     * Height of the status bar in pixels, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
