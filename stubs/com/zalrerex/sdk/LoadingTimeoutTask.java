package com.zalrerex.sdk;

import android.view.View;

/**
 * Stand-in for the live SDK's timeout of a {@link BasicSdk}'s loading view: when loading takes too
 * long, the progress bar gives way to the reload button (on the main thread).
 */
class LoadingTimeoutTask implements Runnable {

    private final BasicSdk sdk;

    LoadingTimeoutTask(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (sdk.refreshButton == null) {
            return;
        }
        sdk.refreshButton.post(new Runnable() {
            @Override
            public void run() {
                if (sdk.loadingProgress != null) {
                    sdk.loadingProgress.setVisibility(View.GONE);
                }
                sdk.refreshButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
