/*
 * Fills a new DisplayMetrics from the activity's default display on every call and returns one
 * dimension of it. Nothing is cached, so each call reflects the display as it is at that moment.
 */
package cn.dalmevia.android.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels of the window an activity shows in.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics writes into the passed object rather than returning one.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
