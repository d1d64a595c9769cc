/*
 * Static logging facade that formats a message and hands it, with a priority from
 * android.util.Log, to one shared Print instance. The base Print.println discards its input, so
 * the v, d, i and w methods produce no output. e(String, ...) also writes a line with a timestamp,
 * a file:line scope, the thread name and the message to Logan through LoganUtil.
 */
package com.draremex.academy.utils;

import android.util.Log;

public final class Ln {
    public static final boolean DEBUG = false;

    @SuppressWarnings("PMD.EmptyMethodInAbstractClassShouldBeAbstract")
    public static class Print {
        private static final int DEFAULT_STACK_TRACE_LINE_COUNT = 5;

        public void println(int priority, String msg) {
        }

        /**
         * Reads a fixed frame, index 5 from the top of the current stack. The file:line it returns
         * is right only while the number of calls between the logging site and this method stays
         * the same, as it is through Ln.e.
         */
        protected static String getScope() {
            final StackTraceElement element = Thread.currentThread().getStackTrace()[DEFAULT_STACK_TRACE_LINE_COUNT];
            return "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }

        protected String processMessage(String msg) {
            return String.format("%s %s", Thread.currentThread().getName(), msg);
        }
    }

    private static Print print = new Print();

    //Prevent instantiation
    private Ln() {
    }

    /**
     * Verbose
     */
    public static void v(final Throwable t) {
        print.println(Log.VERBOSE, Log.getStackTraceString(t));
    }

    /**
     * Verbose
     */
    public static void v(String msg, Object... args) {
        // String.format runs only when arguments are given, so a message containing % with no
        // arguments is passed through literally.
        final String message = args.length > 0 ? String.format(msg, args) : msg;
        print.println(Log.VERBOSE, message);
    }

    /**
     * Debug
     */
    public static void d(final Throwable t) {
        // Throwables are turned into their full stack trace text before printing.
        print.println(Log.DEBUG, Log.getStackTraceString(t));
    }

    /**
     * DEBUG
     */
    public static void d(String msg, Object... args) {
        final String message = args.length > 0 ? String.format(msg, args) : msg;
        print.println(Log.DEBUG, message);
    }

    /**
     * Info
     */
    public static void i(final Throwable t) {
        print.println(Log.INFO, Log.getStackTraceString(t));
    }

    /**
     * INFO
     */
    public static void i(String msg, Object... args) {
        final String message = args.length > 0 ? String.format(msg, args) : msg;
        print.println(Log.INFO, message);
    }

    /**
     * Warn
     */
    public static void w(final Throwable t) {
        print.println(Log.WARN, Log.getStackTraceString(t));
    }

    /**
     * WARN
     */
    public static void w(String msg, Object... args) {
        final String message = args.length > 0 ? String.format(msg, args) : msg;
        print.println(Log.WARN, message);
    }

    /**
     * Error
     */
    public static void e(final Throwable t) {
        print.println(Log.ERROR, Log.getStackTraceString(t));
    }

    /**
     * ERROR，同时写入 Logan 日志
     */
    public static void e(String msg, Object... args) {
        // Formatting happens before both the print and the Logan line, so both carry the same
        // final text.
        if (args.length > 0) {
            msg = String.format(msg, args);
            print.println(Log.ERROR, msg);
        }else {
            print.println(Log.ERROR, msg);
        }
        StringBuilder sb = new StringBuilder();
        // The scope is computed inside this method, so getScope's fixed frame index counts from a
        // call made directly in Ln.e.
        sb.append(TimeUtils.getCurTime()).append(" ").append(Print.getScope()).append(" ").append(Thread.currentThread().getName()).append(" ")
                .append(msg);
        LoganUtil.getInstance().putLog(sb.toString());
    }

}
