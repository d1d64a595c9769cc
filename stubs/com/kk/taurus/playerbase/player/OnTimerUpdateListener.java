package com.kk.taurus.playerbase.player;

/**
 * Stand-in for PlayerBase's listener of the play position, which a cover implements to move its
 * progress bar: the video view gives it the player's timer updates (position and length in ms).
 */
public interface OnTimerUpdateListener {

    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
