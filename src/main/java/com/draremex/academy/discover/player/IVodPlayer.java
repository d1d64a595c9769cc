/*
 * Extends the player with rate, seeking, and position and duration queries.
 */
package com.draremex.academy.discover.player;

public interface IVodPlayer extends IPlayer {

    void setRate(float rate);

    void seek(int progress);

    int getPosition();

    int getDuration();

    @Override
    int getStatus();

}
