package com.gensee.player;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.JSObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

/**
 * Stand-in for the Gensee live SDK's player of a live room. It reaches no live server: joining starts
 * nothing and no listener is ever called, so the player is never in a room, and what needs a room
 * (chat, questions, switching line or quality) answers {@code false}. It keeps the views and
 * listeners it is given until it is released. The nested listeners are those of the SDK's older
 * generation, which the older screens use.
 */
public class Player {

    /** Listener of a live room (older generation). */
    public interface OnPlayListener {
        void onInit(int result);

        void onPublish(boolean isPlaying);

        void onConnectState(int state);

        void onVideoSize(int width, int height);
    }

    /** Listener of a live room's chat and shared drawings (older generation). */
    public interface OnChatListener {
        void onSendChatFailure();

        void onChatOpen(boolean open);

        void onJSDrawUpdate(String id, String data);

        void onJSAdd(JSObject object);

        void onJSRemove(JSObject object);

        void onEvent(int event, int value, Object data);
    }

    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSImplChatView chatView;
    private Object playListener;
    private Object chatListener;
    private OnQaListener qaListener;

    /** Asks to join the room of {@code param}; no server answers, so the listener is not called. */
    public void join(Context context, InitParam param, com.gensee.player.OnPlayListener listener) {
        this.playListener = listener;
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.playListener = listener;
    }

    public void leave() {
    }

    public void release(Context context) {
        videoView = null;
        docView = null;
        chatView = null;
        playListener = null;
        chatListener = null;
        qaListener = null;
    }

    public void setGSVideoView(GSVideoView view) {
        this.videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        this.docView = view;
    }

    public void setGSChatView(GSImplChatView view) {
        this.chatView = view;
    }

    public void setOnChatListener(com.gensee.player.OnChatListener listener) {
        this.chatListener = listener;
    }

    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        this.qaListener = listener;
    }

    /** The server line in use; none, as the player is not in a room. */
    public String getCurIdc() {
        return null;
    }

    public boolean setIdcId(String idcId, OnTaskRet onTaskRet) {
        return false;
    }

    public boolean switchRate(VideoRate rate, OnTaskRet onTaskRet) {
        return false;
    }

    public boolean chatToPublic(ChatMsg msg, OnTaskRet onTaskRet) {
        return false;
    }

    public boolean question(String question, String id) {
        return false;
    }
}
