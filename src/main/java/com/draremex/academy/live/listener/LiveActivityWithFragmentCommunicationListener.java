/*
 * Single-method callback that hands the implementer a changed LiveVo together with a learned count
 * and a finished flag.
 */
package com.draremex.academy.live.listener;

import com.draremex.academy.network.databean.LiveVo;

public interface LiveActivityWithFragmentCommunicationListener {
    void onLiveContentChanged(LiveVo liveVo, int didLearnNum, boolean isFinishLive);
}
