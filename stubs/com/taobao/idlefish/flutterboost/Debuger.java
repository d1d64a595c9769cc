package com.taobao.idlefish.flutterboost;

import android.util.Log;

/**
 * Stand-in for Flutter Boost's Debuger (com.taobao.idlefish.flutterboost, not served by any
 * registry): the debug log of the Flutter containers.
 */
public final class Debuger {

    private static final String TAG = "FlutterBoost";

    private Debuger() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
