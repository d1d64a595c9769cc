package com.zalrerex.utils;

import android.content.Context;

/**
 * Stand-in for the live SDK's lookup of the app's resources by name (0 when there is none).
 */
public class MResource {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
