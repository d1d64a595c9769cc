package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV live-stream player. It has no network stream reader or decoder: it
 * keeps whether a stream was started, paused or stopped, and sends no play events, as a player that
 * is still waiting for its stream's first data would.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private boolean started;
    private boolean paused;

    public TXLivePlayer(Context context) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setMute(boolean mute) {
    }

    /** Starts reading the stream; answers 0 (started). */
    public int startPlay(String playUrl, int playType) {
        started = true;
        paused = false;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        paused = false;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return started && !paused;
    }
}
