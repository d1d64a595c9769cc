package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the CC live SDK's live room, with no CC server behind it. A login answers a moment
 * later on the main thread through the login listener: logged in, as a viewer named by the login
 * (its id is the login's viewer name), in a room with chat allowed. Starting the live answers
 * through the live listener that the stream plays ({@link PlayStatus#PLAYING}); no picture arrives.
 * The room has only the user in it: nothing arrives from others. A public chat message or a
 * question that the user sends comes back to the user as the room would pass it on (the user's
 * own message, through onPublicChatMessage or onQuestion), so the user's own lines show. It keeps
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
    private LoginInfo loginInfo;
    private Viewer viewer;
    private PlayStatus playStatus = PlayStatus.PREPARING;
    private int sent;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** Logs in to the room of the login parameters; the login listener hears it. */
    public void startLogin() {
        DWLiveLoginListener listener = loginListener;
        LoginInfo info = loginInfo;
        post(() -> {
            if (listener == null || listener != loginListener) {
                return;
            }
            String name = info == null ? null : info.getViewerName();
            viewer = new Viewer(name == null ? "" : name, name);
            listener.onLogin(new TemplateInfo(), viewer, new RoomInfo(), new PublishInfo());
        });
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

    /** Starts the live of the room logged in to: the live listener hears that it plays. */
    public void start(Surface surface) {
        if (viewer == null) {
            return;
        }
        playStatus = PlayStatus.PLAYING;
        post(() -> {
            if (liveListener != null) {
                liveListener.onLiveStatus(playStatus);
            }
        });
    }

    public void stop() {
        playStatus = PlayStatus.PREPARING;
    }

    public void changePlaySource(int index) {
    }

    /** Sends a public chat message; the room passes it on to the user's own live listener. */
    public void sendPublicChatMsg(String message) {
        Viewer from = viewer;
        if (from == null) {
            return;
        }
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        post(() -> {
            if (liveListener != null) {
                liveListener.onPublicChatMessage(new ChatMessage(from.getId(), from.getName(), "student", message, time));
            }
        });
    }

    /** Asks a question; the room passes it on to the user's own live listener. */
    public void sendQuestionMsg(String question) {
        Viewer from = viewer;
        if (from == null) {
            return;
        }
        String id = "q" + (++sent);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        post(() -> {
            if (liveListener != null) {
                liveListener.onQuestion(new Question(id, question, from.getId(), from.getName(), time));
            }
        });
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    /** The room logged in to (chat allowed), or none before the login. */
    public RoomInfo getRoomInfo() {
        return viewer == null ? null : new RoomInfo();
    }

    /** The viewer logged in, or none before the login. */
    public Viewer getViewer() {
        return viewer;
    }

    public void onDestroy() {
        player = null;
        docView = null;
        loginListener = null;
        liveListener = null;
        loginInfo = null;
        viewer = null;
        playStatus = PlayStatus.PREPARING;
    }

    private static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }
}
