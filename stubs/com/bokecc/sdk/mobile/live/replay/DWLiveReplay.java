package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * Stand-in for the CC live SDK's online replay. It reaches no CC server: a login gets no answer and
 * starting loads nothing, so no listener is ever called. It keeps the player, document view and
 * listeners it is given until it is destroyed.
 */
public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWReplayPlayer player;
    private DocView docView;
    private DWLiveReplayLoginListener loginListener;
    private DWLiveReplayListener replayListener;
    private ReplayErrorListener errorListener;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
    }

    public void startLogin() {
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context) {
        this.replayListener = listener;
    }

    public void setReplayPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    public void setReplayDocView(DocView docView) {
        this.docView = docView;
    }

    public void setReplayErrorListener(ReplayErrorListener listener) {
        this.errorListener = listener;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void setSpeed(float speed) {
    }

    /** Switches to replay line {@code line}; no line was received, so the callback is not called. */
    public void changeLineWithNum(int line, ChangeLineCallback callback) {
    }

    public void onDestroy() {
        player = null;
        docView = null;
        loginListener = null;
        replayListener = null;
        errorListener = null;
    }
}
