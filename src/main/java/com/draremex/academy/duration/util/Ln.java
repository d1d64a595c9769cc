/*
 * Logging front end. Each level method formats its message and passes it, with an android.util.Log
 * priority from 2 for verbose up to 6 for error, to one shared Print object. Print.println has an
 * empty body, so these calls produce no output. getScope and processMessage provide a caller
 * location and a thread-name prefix.
 */
package com.draremex.academy.duration.util;

import android.util.Log;

public final class Ln {

    public static final boolean DEBUG = false;
    private static Print print = new Print();

    private Ln() {
    }

    public static void v(Throwable t) {
        // Throwables are logged as the full stack trace text from Log.getStackTraceString.
        print.println(2, Log.getStackTraceString(t));
    }

    public static void v(String message, Object... args) {
        // Formats only when arguments are given, so Ln.d("100%") passes the text unchanged while
        // Ln.d("%d items", 3) gives "3 items".
        if (args.length > 0) {
            message = String.format(message, args);
        }
        print.println(2, message);
    }

    public static void d(Throwable t) {
        print.println(3, Log.getStackTraceString(t));
    }

    public static void d(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        print.println(3, message);
    }

    public static void i(Throwable t) {
        print.println(4, Log.getStackTraceString(t));
    }

    public static void i(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        print.println(4, message);
    }

    public static void w(Throwable t) {
        print.println(5, Log.getStackTraceString(t));
    }

    public static void w(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        print.println(5, message);
    }

    public static void e(Throwable t) {
        print.println(6, Log.getStackTraceString(t));
    }

    public static void e(String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        print.println(6, message);
    }

    public static class Print {
        private static final int DEFAULT_STACK_TRACE_LINE_COUNT = 5;

        public void println(int priority, String message) {
        }

        protected static String getScope() {
            // The fixed frame index assumes a fixed call depth between the logging site and this
            // method, so an extra wrapper call shifts which frame is reported; the result reads
            // like (Main.java:42).
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            return "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
        }

        protected String processMessage(String message) {
            // Prefixes the thread name, so message hello on the main thread becomes "main hello".
            return String.format("%s %s", new Object[]{Thread.currentThread().getName(), message});
        }
    }
}
