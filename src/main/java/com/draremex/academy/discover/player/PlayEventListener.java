package com.draremex.academy.discover.player;

/**
 * Playback callbacks from the player wrappers; progress values are in milliseconds.
 */
public interface PlayEventListener {
    void onStart();

    void onError();

    void onLoading();

    void onNetStatus(int netSpeed);

    void onDisconnect();

    void onComplete();

    void onFirstFrame();

    void onProgress(int progress, int playableDuration, int playDuration);
}
