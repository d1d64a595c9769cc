package com.draremex.academy.base.utils;

import android.content.Context;
import android.content.Intent;

public final class ToLoginUtil {
    public static final ToLoginUtil INSTANCE = new ToLoginUtil();

    private ToLoginUtil() {
    }

    /**
     * Opens the login screen through an implicit action rather than a class reference. Nothing
     * happens if no context is set.
     */
    public final void navigateToLoginActivity() {
        Intent intent = new Intent();
        intent.setAction("com.draremex.LoginActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. startActivity needs it when the context is
        // not an Activity.
        intent.addFlags(268435456);
        Context context = BaseJetPackContanst.INSTANCE.getContext();
        if (context != null) {
            context.startActivity(intent);
        }

    }
}
