package com.google.android.exoplayer2;

import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: the player stays idle, it keeps the play-when-ready flag,
 * the seek position, the speed and its listeners, never leaves STATE_IDLE and reports no duration
 * (C.TIME_UNSET, negative).
 */
public class SimpleExoPlayer implements Player {

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private long position;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private MediaSource mediaSource;
    private SurfaceHolder surfaceHolder;
    private float volume = 1f;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return STATE_IDLE;
    }

    public long getDuration() {
        return TIME_UNSET;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(this.playbackParameters);
        }
    }

    /** Keeps the output volume (0 to 1); there is no sound to apply it to. */
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void stop() {
        playWhenReady = false;
        mediaSource = null;
    }

    public void releaseRenderers() {
        surfaceHolder = null;
    }

    public void release() {
        stop();
        listeners.clear();
        videoListeners.clear();
        surfaceHolder = null;
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (this.surfaceHolder == surfaceHolder) {
            this.surfaceHolder = null;
        }
    }
}
