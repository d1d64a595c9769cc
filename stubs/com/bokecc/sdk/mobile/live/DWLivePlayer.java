package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the CC live SDK's video player. It has no decoder and no stream arrives, so it draws
 * nothing on its surface and never calls its listeners.
 */
public class DWLivePlayer implements IMediaPlayer {

    private Surface surface;

    public DWLivePlayer(Context context) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
