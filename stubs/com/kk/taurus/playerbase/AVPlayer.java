package com.kk.taurus.playerbase;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Stand-in for PlayerBase's player. It has no decoder: it keeps the source and the play state the
 * calls lead to, and tells its listener when the source is set and when the state changes. Started,
 * a source's length is read from its data off the player's looper (as the ExoPlayer stand-in's
 * {@link ExtractorMediaSource} reads it; 0 when the data does not state it), then it plays on the
 * looper: its position runs with real time while started, kept within that length, and each second
 * while started or paused the position and length are sent as a timer update. No completion or
 * error is ever reported.
 *
 * <p>States: {@link #STATE_END} -2, {@link #STATE_IDLE} 0, {@link #STATE_INITIALIZED} 1 (source set,
 * waiting to be prepared), {@link #STATE_STARTED} 3, {@link #STATE_PAUSED} 4, {@link #STATE_STOPPED} 5.
 */
public class AVPlayer {

    public static final int STATE_END = -2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    /** Event sent when a source is set; its bundle holds the source under {@link #KEY_SERIALIZABLE_DATA}. */
    public static final int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    /** Event sent when the state changes; its bundle holds the new state under {@link #KEY_INT_DATA}. */
    public static final int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;
    /**
     * Event sent each second while a started source plays or is paused: its position under
     * {@link #KEY_INT_ARG1}, its length under {@link #KEY_INT_ARG2} (ms), the buffered percentage
     * under {@link #KEY_INT_ARG3}.
     */
    public static final int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;

    public static final String KEY_SERIALIZABLE_DATA = "serializable_data";
    public static final String KEY_INT_DATA = "int_data";
    public static final String KEY_INT_ARG1 = "int_arg1";
    public static final String KEY_INT_ARG2 = "int_arg2";
    public static final String KEY_INT_ARG3 = "int_arg3";

    private int state = STATE_IDLE;
    private DataSource dataSource;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final Runnable timer = this::sendTimerUpdate;
    /** The source's length in ms, 0 until it is read or when its data does not state it. */
    private int duration;
    private int position;
    /** Time ({@link #now()}) from which {@link #position} has run on while started. */
    private long since;

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        position = 0;
        duration = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SERIALIZABLE_DATA, dataSource);
        sendPlayerEvent(PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        setState(STATE_INITIALIZED);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** Asks for playback of the source set: once its length is read, it is started. */
    public void start() {
        DataSource source = dataSource;
        if (state != STATE_INITIALIZED || source == null) {
            return;
        }
        new Thread(() -> {
            long length = source.getData() == null ? -1
                    : new ExtractorMediaSource(Uri.parse(source.getData()), null, null, null, null).readDurationMs();
            handler.post(() -> {
                if (dataSource == source && state == STATE_INITIALIZED) {
                    duration = (int) Math.max(length, 0);
                    position = within(position);
                    since = now();
                    setState(STATE_STARTED);
                    sendTimerUpdate();
                }
            });
        }, "AVPlayer source loader").start();
    }

    public void pause() {
        if (state == STATE_STARTED) {
            position = getCurrentPosition();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            since = now();
            setState(STATE_STARTED);
        }
    }

    public void stop() {
        if (state == STATE_INITIALIZED || state == STATE_STARTED || state == STATE_PAUSED) {
            position = getCurrentPosition();
            setState(STATE_STOPPED);
        }
    }

    /** Moves the position to {@code msc} milliseconds, within the source's length once it is known. */
    public void seekTo(int msc) {
        position = within(Math.max(0, msc));
        since = now();
    }

    /** The play position in milliseconds. */
    public int getCurrentPosition() {
        return within(state == STATE_STARTED ? position + (int) (now() - since) : position);
    }

    /** The source's length in milliseconds; 0 until it is read. */
    public int getDuration() {
        return duration;
    }

    public void reset() {
        setState(STATE_IDLE);
    }

    public void destroy() {
        handler.removeCallbacks(timer);
        dataSource = null;
        setState(STATE_END);
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT_DATA, newState);
        sendPlayerEvent(PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    /** Real time in ms, the clock the app's own watch timers run on. */
    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    /** The position, not past the source's end once its length is known. */
    private int within(int positionMs) {
        return duration <= 0 ? positionMs : Math.min(positionMs, duration);
    }

    /** Sends the position and length, and again a second later while started or paused. */
    private void sendTimerUpdate() {
        handler.removeCallbacks(timer);
        if (state != STATE_STARTED && state != STATE_PAUSED) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INT_ARG1, getCurrentPosition());
        bundle.putInt(KEY_INT_ARG2, duration);
        bundle.putInt(KEY_INT_ARG3, 0);
        sendPlayerEvent(PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
        handler.postDelayed(timer, 1000);
    }

    private void sendPlayerEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
