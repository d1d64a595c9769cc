/*
 * Handles the delayed message from FirstStartActivity: what value 100, matching its MESSAGE_WHAT,
 * opens LoginActivity and closes the start screen. Other values are ignored.
 */
package com.draremex.android.draremex.activity;

import android.os.Handler;
import android.os.Message;

class FirstStartHandler extends Handler {
    final FirstStartActivity activity;

    FirstStartHandler(FirstStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // the delayed start message sent by FirstStartActivity
            case 100:
                activity.toActivityAfterFinishThis(LoginActivity.class);
                break;
        }
    }
}
