package com.draremex.academy;

import com.draremex.app.hx.HxAppContext;

/**
 * The app's Application (HxAppContext) on a phone on Wi-Fi with its storage mounted, where the
 * developer chose debug mode and the "stage" environment before the start: each test's app starts
 * as a new process (its singletons' preferences are its own), saves those two settings, starts the
 * stand-in server (see StandIn), then starts as HxAppContext does.
 */
public class StandInAppContext extends HxAppContext {

    @Override
    public void onCreate() {
        StandIn.phone(this);
        StandIn.newProcess(this);
        StandIn.use(this);
        super.onCreate();
    }
}
