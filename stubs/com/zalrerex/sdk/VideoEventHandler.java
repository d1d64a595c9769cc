package com.zalrerex.sdk;

import com.zalrerex.sdk.widget.MtVideoView;

/**
 * Stand-in for the live SDK's listener of a {@link BasicSdk}'s video view events. No video is shown,
 * so it receives none.
 */
class VideoEventHandler implements MtVideoView.IMtVideoEvent {

    private final BasicSdk sdk;

    VideoEventHandler(BasicSdk sdk) {
        this.sdk = sdk;
    }
}
