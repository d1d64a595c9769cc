package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV on-demand player. It has no decoder: it keeps whether a video was
 * started, paused or stopped, and sends no play events, as a player still waiting for its video's
 * first data would.
 */
public class TXVodPlayer {

    private boolean started;
    private boolean paused;

    public TXVodPlayer(Context context) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setMute(boolean mute) {
    }

    public void setRate(float rate) {
    }

    /** Moves to {@code seconds}; with no video loaded there is nothing to move. */
    public void seek(float seconds) {
    }

    /** Starts loading the video; answers 0 (started). */
    public int startPlay(String playUrl) {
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
