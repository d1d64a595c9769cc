package com.draremex.academy;

import com.draremex.app.hx.HxAppContext;

/**
 * The app's Application (HxAppContext) on a phone where the developer chose debug mode and the
 * "stage" environment before the start: it saves those two settings, starts the stand-in server
 * (see StandIn), then starts as HxAppContext does.
 */
public class StandInAppContext extends HxAppContext {

    @Override
    public void onCreate() {
        StandIn.use(this);
        super.onCreate();
    }
}
