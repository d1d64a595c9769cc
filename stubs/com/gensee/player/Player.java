package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.JSObject;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

/**
 * Stand-in for the Gensee live SDK's player of a live room, with no live server behind it: a join
 * answers "joined" a moment later on the main thread through the listener the app gives
 * ({@code onJoin(JOIN_OK)}; the older generation's {@code onInit(0)} and the join event on its
 * chat listener), and the room it joins has only the user in it: no stream, no other users, nothing
 * arrives from others. A public chat message or a question the user sends while in the room is
 * accepted ({@code true}, and the task callback answers success), so the user's own lines show;
 * switching line or quality answers {@code false}. It keeps the views and listeners it is given
 * until it is released. The nested listeners are those of the SDK's older generation, which the
 * older screens use.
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
    private boolean joined;

    /** Result of {@link com.gensee.player.OnPlayListener#onJoin}: joined. */
    private static final int JOIN_OK = 6;
    /** Event of the older generation's chat listener: joined. */
    private static final int EVENT_JOIN_OK = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Joins the room of {@code param}; the listener hears "joined" once the call has returned. */
    public void join(Context context, InitParam param, com.gensee.player.OnPlayListener listener) {
        this.playListener = listener;
        handler.post(() -> {
            if (playListener == listener) {
                joined = true;
                listener.onJoin(JOIN_OK);
            }
        });
    }

    public void join(Context context, InitParam param, OnPlayListener listener) {
        this.playListener = listener;
        handler.post(() -> {
            if (playListener == listener) {
                joined = true;
                listener.onInit(0);
                if (chatListener instanceof OnChatListener) {
                    ((OnChatListener) chatListener).onEvent(EVENT_JOIN_OK, 0, null);
                }
            }
        });
    }

    public void leave() {
        joined = false;
    }

    public void release(Context context) {
        videoView = null;
        docView = null;
        chatView = null;
        playListener = null;
        chatListener = null;
        qaListener = null;
        joined = false;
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

    /** Sends a public chat message: accepted while in the room; the callback hears success. */
    public boolean chatToPublic(ChatMsg msg, OnTaskRet onTaskRet) {
        if (!joined) {
            return false;
        }
        if (onTaskRet != null) {
            handler.post(() -> onTaskRet.onTaskRet(true, 0, null));
        }
        return true;
    }

    /** Asks a question: accepted while in the room. */
    public boolean question(String question, String id) {
        return joined;
    }
}
