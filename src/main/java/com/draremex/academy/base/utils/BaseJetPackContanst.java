/*
 * Holds a process-wide Context in a static field behind one instance.
 * JetpackSharedConfig.getInstance reads it, so set it before that first call.
 */
package com.draremex.academy.base.utils;

import android.content.Context;

public final class BaseJetPackContanst {
    public static final BaseJetPackContanst INSTANCE = new BaseJetPackContanst();
    private static  Context context;

    public final Context getContext() {
        return context;
    }

    public final void setContext(Context context) {
        BaseJetPackContanst.context = context;
    }

    private BaseJetPackContanst() {
    }


}
