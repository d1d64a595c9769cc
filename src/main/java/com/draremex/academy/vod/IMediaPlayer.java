package com.draremex.academy.vod;

import android.view.SurfaceView;

/**
 * Player contract of the local and simple player controls: a media source opened by url, start
 * position and speed, transport calls, and the listeners for media events and slow network.
 */
public interface IMediaPlayer {

    void setMediaSource(String url, long position, float speed);

    void play();

    void pause();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    void setSpeed(float speed);

    float getSpeed();

    boolean isPlaying();

    void stop();

    boolean isPlayerRunning();

    void release();

    void setMediaEventListener(MediaEventListener eventListener);

    void setNetWorkConditionListener(NetWorkConditionListener listener);

    void setSurface(SurfaceView sv);

    void clearSurface(SurfaceView sv);

    /**
     * Media events; onReady and onPositionChanged pass milliseconds.
     */
    interface MediaEventListener {
        void onReady(int position, int duration);

        void onBuffering();

        void onPlay();

        void onPause();

        void onError(Exception e);

        void onComplete();

        void onPositionChanged(int position, int duration);
    }

    /**
     * Told when loading has been slow for a while.
     */
    interface NetWorkConditionListener {
        void onDelay();
    }
}
