package com.bokecc.sdk.mobile.live.replay;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * Stand-in for the CC live SDK's player of a downloaded replay folder. It has no decoder and does not
 * read the replay's data, so starting plays nothing and no listener is ever called.
 */
public class DWLiveLocalReplay {

    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();

    private DWLiveLocalReplayListener listener;
    private DWReplayPlayer player;
    private DocView docView;
    private String path;

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    public void setReplayParams(DWLiveLocalReplayListener listener, DWReplayPlayer player, DocView docView,
            String path) {
        this.listener = listener;
        this.player = player;
        this.docView = docView;
        this.path = path;
    }

    public void start(Surface surface) {
    }

    public void stop() {
    }

    public void setSpeed(float speed) {
    }

    public void onDestroy() {
        listener = null;
        player = null;
        docView = null;
        path = null;
    }
}
