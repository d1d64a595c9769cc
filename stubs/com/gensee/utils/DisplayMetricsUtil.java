package com.gensee.utils;

import android.content.Context;

/**
 * Stand-in for the Gensee SDK's screen helper: density-independent pixels to pixels.
 */
public class DisplayMetricsUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
