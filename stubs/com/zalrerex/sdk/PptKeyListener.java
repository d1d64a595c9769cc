package com.zalrerex.sdk;

import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for the live SDK's key listener on a {@link BasicSdk}'s whiteboard (PPT) page. It takes no
 * key, so keys reach the screen as usual.
 */
class PptKeyListener implements View.OnKeyListener {

    private final BasicSdk sdk;

    PptKeyListener(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
