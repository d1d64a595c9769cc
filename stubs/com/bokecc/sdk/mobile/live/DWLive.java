package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * Stand-in for the CC live SDK's live room. It reaches no CC server: a login gets no answer, so the
 * listeners are never called, the room never plays ({@link #getPlayStatus()} stays
 * {@link PlayStatus#PREPARING}), there is no room or viewer, and messages are sent nowhere. It keeps
 * the player, document view and listeners it is given until it is destroyed.
 */
public class DWLive {

    /** Whether the room's stream plays. */
    public enum PlayStatus {
        PREPARING,
        PLAYING
    }

    private static final DWLive INSTANCE = new DWLive();

    private DWLivePlayer player;
    private DocView docView;
    private DWLiveLoginListener loginListener;
    private DWLiveListener liveListener;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
    }

    public void startLogin() {
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context) {
        this.liveListener = listener;
    }

    public void setDWLivePlayer(DWLivePlayer player) {
        this.player = player;
    }

    public void setDWLivePlayDocView(DocView docView) {
        this.docView = docView;
    }

    public void start(Surface surface) {
    }

    public void stop() {
    }

    public void changePlaySource(int index) {
    }

    public void sendPublicChatMsg(String message) {
    }

    public void sendQuestionMsg(String question) {
    }

    public PlayStatus getPlayStatus() {
        return PlayStatus.PREPARING;
    }

    public RoomInfo getRoomInfo() {
        return null;
    }

    public Viewer getViewer() {
        return null;
    }

    public void onDestroy() {
        player = null;
        docView = null;
        loginListener = null;
        liveListener = null;
    }
}
