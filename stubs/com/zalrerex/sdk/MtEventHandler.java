package com.zalrerex.sdk;

import com.zalrerex.sdk.event.IMtEventListener;

/**
 * Stand-in for the live SDK's listener of a {@link BasicSdk}'s whiteboard page events: passes them to
 * the app's listener set on the SDK.
 */
class MtEventHandler implements IMtEventListener {

    private final BasicSdk sdk;

    MtEventHandler(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void mediaStop() {
        if (sdk.eventListener != null && sdk.eventListener != this) {
            sdk.eventListener.mediaStop();
        }
    }
}
