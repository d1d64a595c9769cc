package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's listener of player events (a source was set, playback state changed...).
 */
public interface OnPlayerEventListener {

    void onPlayerEvent(int eventCode, Bundle bundle);
}
