/*
 * Drives a replay session by holding the SDK replay player, a document view, several listeners, a
 * timer with its task and a UI handler, and turning control calls into player actions and listener
 * callbacks. Playback-state calls pair a timer step with a notification: pause, reset and unmute
 * cancel the pending task, while resume, mute and toggleDanmaku call scheduleTimerTask. start
 * creates the timer and handler and stop tears them down together with the document view and
 * player, so work needing them belongs between the two calls. Loading, login, chat lookup and
 * progress binding are delegated to ReplayController.ReplayControllerHelper.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the replay player, doc view, listeners and timer state. Timer work is scheduled through
 * scheduleTimerTask and dropped through cancelTimerTask.
 */
public class ReplayPlayerPresenter implements ReplayController {
    /**
     * Defaults to empty rather than null, and setPath rejects null, so getPath never returns null.
     */
    private String path = "";
    private int position;
    private Timer timer;
    private TimerTask timerTask;
    private Handler handler;
    private PlayerListener playerListener;
    private LoginListener loginListener;
    private ChatListener chatListListener;
    private QuestionListener questionListener;
    private BroadcastListener broadcastListener;
    private DocView docView;
    private DWReplayPlayer player;
    private String broadcastContent = "";

    @Override
    public void setSource(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        ReplayController.ReplayControllerHelper.loadSource(this, path);
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void pause() {
        // Cancels the pending task before notifying, so the task is not run again once the pause
        // has been reported.
        cancelTimerTask();
        if (playerListener != null) {
            playerListener.onPlayPause(); // 暂停播放
        }
    }

    @Override
    public void resume() {
        scheduleTimerTask();
        if (playerListener != null) {
            playerListener.onPlayResume(); // 恢复播放
        }
    }

    @Override
    public void stop() {
        // Clears the drawn content before releasing the view, then drops the reference so a second
        // stop skips this block.
        if (null != docView) {
            docView.clearDrawInfo();
            docView.release();
            docView = null;
        }
        // The helper is invoked while the timer and handler still exist. The timer, task and
        // handler are then cancelled and set to null, so after stop a new start is needed before
        // anything uses them.
        scheduleTimerTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The handler is cleared under this presenter's monitor. removeCallbacksAndMessages(null)
        // drops every pending message and callback it holds.
        synchronized (this) { // 同步锁
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
        if (player != null) {
            player.release(); // 释放所有资源
        }
    }

    @Override
    public void start() {
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, typically the main thread.
        timer = new Timer();
        handler = new Handler();
    }

    /**
     * Stops for good: the same teardown as {@link #stop()}.
     */
    @Override
    public void release() {
        stop();
    }

    /**
     * Switches the replay line. A replay with a single source (a local file) has no other line,
     * so the base answers with code -1 (invalid line).
     */
    @Override
    public void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> func) {
        Intrinsics.checkParameterIsNotNull(func, "func");
        func.invoke(-1, null);
    }

    public final String getBroadcastContent() {
        return this.broadcastContent;
    }

    public final void setBroadcastContent(String broadcastContent) {
        Intrinsics.checkParameterIsNotNull(broadcastContent, "<set-?>");
        this.broadcastContent = broadcastContent;
    }

    @Override
    public void release2() {
        cancelTimerTask();
        if (player != null) {
            player.stop();
        }
        if (playerListener != null) {
            playerListener.onPlayStop();
        }
    }

    @Override
    public void seekTo(int errorCode) {
        if (playerListener != null) {
            // Maps an SDK error code to the player's code: the network error code gives 1001 and
            // any other value gives 3002.
            int errCode = ErrorCode.NETWORK_ERROR.getCode() == errorCode ? 1001 : 3002;
            playerListener.onError(errCode);
        }
    }

    @Override
    public void reset() {
        cancelTimerTask();
        if (playerListener != null) {
            playerListener.onBufferStart();
        }
    }

    @Override
    public void mute() {
        scheduleTimerTask();
        if (playerListener != null) {
            playerListener.onBufferEnd();
        }
    }

    @Override
    public void unmute() {
        if (playerListener != null) {
            playerListener.onPlayComplete();
        }
        cancelTimerTask();
    }

    @Override
    public void toggleDanmaku() {
        scheduleTimerTask();
        if (playerListener != null) {
            playerListener.onPlayStart();
        }
    }

    @Override
    public void setVolume(int errorCode) {
        // Forwards the value to the player's seekTo; nothing happens when no player is set.
        if (player != null) {
            player.seekTo(errorCode);
        }
    }

    @Override
    public void login(ReplayLoginInfo replayLoginInfo) {
        Intrinsics.checkParameterIsNotNull(replayLoginInfo, "replayLoginInfo");
        ReplayController.ReplayControllerHelper.loginWith(this, replayLoginInfo);
    }

    public int indexOfChat(ArrayList<IChatMsg> chatList, long time) {
        Intrinsics.checkParameterIsNotNull(chatList, "chatList");
        return ReplayController.ReplayControllerHelper.findChatIndex(this, chatList, time);
    }

    @Override
    public long getDuration() {
        // Divides the player's duration by 1000 with integer division, so 90500 gives 90. A result
        // of -1 means no player is set.
        return player != null ? ((long) player.getDuration()) / 1000 : -1L;
    }

    @Override
    public void setProgressListener(int delayMillis,
                                    Function2<? super Integer, ? super Integer, Unit> progressFunc) {
        Intrinsics.checkParameterIsNotNull(progressFunc, "func");
        ReplayController.ReplayControllerHelper.bindProgressListener(this, delayMillis, progressFunc);
    }

    public void scheduleTimerTask() {
        // Delegates entirely to the helper's releaseQuietly and does not touch timer or timerTask
        // itself.
        ReplayController.ReplayControllerHelper.releaseQuietly(this);
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return this.position;
    }

    public final Timer getTimer() {
        return this.timer;
    }

    public final void setTimerTask(TimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public final TimerTask getTimerTask() {
        return this.timerTask;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final PlayerListener getPlayerListener() {
        return this.playerListener;
    }

    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public final LoginListener getLoginListener() {
        return this.loginListener;
    }

    @Override
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public final ChatListener getChatListListener() {
        return this.chatListListener;
    }

    @Override
    public void setChatListener(ChatListener chatListListener) {
        // Chat, question and broadcast listeners must not be null. Player and login listeners may
        // be null, which is why every playerListener call is null-checked.
        Intrinsics.checkParameterIsNotNull(chatListListener, "chatListListener");
        this.chatListListener = chatListListener;
    }

    public final QuestionListener getQuestionListener() {
        return this.questionListener;
    }

    @Override
    public void setQuestionListener(QuestionListener questionListener) {
        Intrinsics.checkParameterIsNotNull(questionListener, "questionListener");
        this.questionListener = questionListener;
    }

    public final BroadcastListener getBroadcastListener() {
        return this.broadcastListener;
    }

    @Override
    public void setBroadcastListener(BroadcastListener broadcastListener) {
        Intrinsics.checkParameterIsNotNull(broadcastListener, "listener");
        this.broadcastListener = broadcastListener;
    }

    public final DocView getDocView() {
        return this.docView;
    }

    @Override
    public void setDocView(DocView docView) {
        this.docView = docView;
    }

    public final DWReplayPlayer getPlayer() {
        return this.player;
    }

    @Override
    public void setPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    /**
     * Cancels and forgets the current task; with no task it does nothing, so repeated calls have
     * no further effect. The timer itself stays alive.
     */
    public final void cancelTimerTask() {
        if (this.timerTask != null) {
            TimerTask task = this.timerTask;
            if (task == null) {
                Intrinsics.throwNpe();
            }

            task.cancel();
            this.timerTask = null;
        }

    }

}
