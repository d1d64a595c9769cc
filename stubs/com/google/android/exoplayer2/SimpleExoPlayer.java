package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2; served only on Google Maven, not Maven
 * Central). There is no decoder: a prepared source's length is read from its data off the player's
 * looper (C.TIME_UNSET, negative, until then or when the data does not state it), then the player
 * turns STATE_READY on its looper, and while it is ready and set to play its position runs with
 * real time at the chosen speed, kept within that length; it keeps the play-when-ready flag, the
 * seek position, the speed and its listeners.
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
    private int state = STATE_IDLE;
    private long duration = TIME_UNSET;
    /** Time ({@link #now()}) from which {@link #position} has run on while playing. */
    private long since;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    SimpleExoPlayer() {
    }

    /** Real time in ms, the clock the app's own watch timers run on. */
    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    /** The position, not past the media's end once its length is known. */
    private long within(long positionMs) {
        return duration < 0 ? positionMs : Math.min(positionMs, duration);
    }

    private boolean playing() {
        return state == STATE_READY && playWhenReady;
    }

    /** Moves the played time into {@link #position}, so a change of state or speed starts from there. */
    private void fold() {
        position = getCurrentPosition();
        since = now();
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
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
        duration = TIME_UNSET;
        state = STATE_IDLE;
        if (mediaSource != null) {
            new Thread(() -> {
                long length = mediaSource.readDurationMs();
                handler.post(() -> {
                    if (this.mediaSource == mediaSource && state == STATE_IDLE) {
                        duration = length < 0 ? TIME_UNSET : length;
                        position = within(position);
                        state = STATE_READY;
                        since = now();
                        notifyState();
                    }
                });
            }, "ExoPlayer source loader").start();
        }
    }

    public void seekTo(long positionMs) {
        position = within(Math.max(0, positionMs));
        since = now();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        fold();
        boolean changed = this.playWhenReady != playWhenReady;
        this.playWhenReady = playWhenReady;
        if (changed && state == STATE_READY) {
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return within(playing() ? position + (long) ((now() - since) * playbackParameters.speed) : position);
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        fold();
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
        fold();
        state = STATE_IDLE;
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
