package com.kk.taurus.playerbase;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Stand-in for PlayerBase's player. It has no decoder: it keeps the source and the play state the
 * calls lead to, and tells its listener when the source is set and when the state changes, but a
 * source never gets prepared, so playback never starts, and no position, completion or error is
 * ever reported.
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

    public static final String KEY_SERIALIZABLE_DATA = "serializable_data";
    public static final String KEY_INT_DATA = "int_data";

    private int state = STATE_IDLE;
    private DataSource dataSource;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SERIALIZABLE_DATA, dataSource);
        sendPlayerEvent(PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        setState(STATE_INITIALIZED);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /** Asks for playback; with no decoder the source is never prepared, so the state stays. */
    public void start() {
    }

    public void pause() {
        if (state == STATE_STARTED) {
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            setState(STATE_STARTED);
        }
    }

    public void stop() {
        if (state == STATE_INITIALIZED || state == STATE_STARTED || state == STATE_PAUSED) {
            setState(STATE_STOPPED);
        }
    }

    public void reset() {
        setState(STATE_IDLE);
    }

    public void destroy() {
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

    private void sendPlayerEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
