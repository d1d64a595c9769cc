package com.draremex.academy;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife takes a click only when no earlier click is pending: the guard is static, and a
 * click re-opens it from a task posted to the clicked view. When that view goes away before the
 * task runs (a screen of an earlier test in this JVM), the guard stays closed, so a test that
 * clicks bound views opens it first, as a fresh start of the app would.
 */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void reopen() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
