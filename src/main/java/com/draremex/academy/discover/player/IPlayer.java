/*
 * Common playback contract over a video view, whose getStatus returns one of the four state codes
 * below.
 */
package com.draremex.academy.discover.player;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface IPlayer {
    int UN_KNOW = -1;
    int NORMAL = 0;
    int STOP = 1;
    int LOADING = 2;

    /**
     * Modulus the implementations use to throttle network-status callbacks to listeners.
     */
    int NET_STATUS_INTERVAL = 5;

    void setPlayerView(TXCloudVideoView txCloudVideoView);

    void startPlay(String playUrl);

    void resume();

    void pause();

    void stopPlay();

    boolean isPlaying();

    void setMute(boolean isMute);

    void setPlayEventListener(PlayEventListener playEventListener);

    int getStatus();

}
