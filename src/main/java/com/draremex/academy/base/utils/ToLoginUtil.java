/*
 * Opens the login screen with an implicit intent, matched by action string and default category
 * rather than by class. It is started from the context stored in BaseJetPackContanst.
 */
package com.draremex.academy.base.utils;

import android.content.Context;
import android.content.Intent;

public final class ToLoginUtil {
    public static final ToLoginUtil INSTANCE = new ToLoginUtil();

    private ToLoginUtil() {
    }

    public final void navigateToLoginActivity() {
        Intent intent = new Intent();
        intent.setAction("com.draremex.LoginActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = BaseJetPackContanst.INSTANCE.getContext();
        // With no stored context the call does nothing, so the caller gets no signal that
        // navigation did not happen.
        if (context != null) {
            context.startActivity(intent);
        }

    }
}
