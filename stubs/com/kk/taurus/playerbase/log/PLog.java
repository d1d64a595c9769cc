package com.kk.taurus.playerbase.log;

import android.util.Log;

/**
 * Stand-in for PlayerBase's logger; writes to the platform log at debug level.
 */
public class PLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
