package com.draremex.academy.utils;

import android.content.Context;

/**
 * Status bar height for the screens that lay out under the status bar.
 */
public class StatusBarUtilsOld {

    private StatusBarUtilsOld() {
    }

    /**
     * Height of the status bar in pixels, 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
