package com.bokecc.sdk.mobile.live;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the CC live SDK's start-up: it keeps the application, whose context the SDK's parts
 * use.
 */
public class DWLiveEngine {

    private static final DWLiveEngine INSTANCE = new DWLiveEngine();

    private Application application;

    public static DWLiveEngine getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, boolean enableLog) {
        INSTANCE.application = application;
    }

    public Context getContext() {
        return application;
    }
}
