package com.kk.taurus.playerbase.player;

/**
 * Stand-in for PlayerBase's listener of the play position, which a cover implements to move its
 * progress bar. The stand-in players never play, so no position is ever reported.
 */
public interface OnTimerUpdateListener {

    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
