package io.vov.vitamio.utils;

/**
 * Stand-in for the Vitamio library's logger; writes to the platform log at info level.
 */
public class Log {

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
