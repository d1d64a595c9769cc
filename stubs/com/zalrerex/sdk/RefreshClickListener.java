package com.zalrerex.sdk;

import android.view.View;

/**
 * Stand-in for the live SDK's click on the reload button of a {@link BasicSdk}'s loading view: loads
 * the SDK again.
 */
class RefreshClickListener implements View.OnClickListener {

    private final BasicSdk sdk;

    RefreshClickListener(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
        sdk.reload();
    }
}
