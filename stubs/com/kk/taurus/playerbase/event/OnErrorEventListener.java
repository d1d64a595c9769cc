package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase's listener of player errors.
 */
public interface OnErrorEventListener {

    void onErrorEvent(int errorCode, Bundle bundle);
}
