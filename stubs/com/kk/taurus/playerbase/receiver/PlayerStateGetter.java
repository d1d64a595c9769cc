package com.kk.taurus.playerbase.receiver;

/**
 * Stand-in for PlayerBase's read access to the play state, which covers use to draw themselves.
 */
public interface PlayerStateGetter {

    int getState();

    boolean isBuffering();
}
