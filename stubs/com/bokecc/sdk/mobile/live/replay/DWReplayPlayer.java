package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;

/**
 * Stand-in for the CC live SDK's replay video player. It has no decoder: nothing is ever loaded, so
 * it never plays, its position and length stay 0, and the controls have nothing to act on.
 */
public class DWReplayPlayer {

    public DWReplayPlayer(Context context) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void seekTo(int msec) {
    }

    public void release() {
    }

    public boolean isPlaying() {
        return false;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }
}
