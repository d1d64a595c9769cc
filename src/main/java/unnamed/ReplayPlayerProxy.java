/*
 * Forwards LivePlayer calls to a concrete player that exists only after init, and holds listeners
 * registered before that. While there is no target, each add method stores its listener in a
 * single field, so a later call replaces an earlier one; once a target exists, it forwards the
 * listener directly. init chooses the target, hands the stored listeners to it and then
 * initialises it. release drops the target, after which calls are ignored and add methods buffer
 * again until the next init. Speed, seeking and duration go to the interface defaults instead of
 * the target.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayPlayerProxy implements LivePlayer {
    private LivePlayer target;
    private ChatListener chatListener;
    private QuestionListener questionListener;
    private ClassStatusListener classStatusListener;
    private BroadcastListener broadcastListener;
    private LoginListener loginListener;

    @Override
    public void setSpeed(float f) {
        // Goes to the LivePlayer default with this proxy, not to the target.
        LivePlayer.LivePlayerDefaults.setSpeedDefault(this, f);
    }

    @Override
    public void seekTo(int i) {
        LivePlayer.LivePlayerDefaults.seekToDefault(this, i);
    }

    @Override
    public long getDuration() {
        return LivePlayer.LivePlayerDefaults.getDurationDefault(this);
    }

    @Override
    public void init(Context context, HashMap<String, Object> param, FrameLayout frameLayout, FrameLayout layout, PlayerListener playerListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(param, "param");
        // Only an Integer 2 under type creates a CcLivePlayer; a Long 2L or the string 2 does not
        // equal it. Any other value leaves target as it was, possibly null.
        if (Intrinsics.areEqual(param.get("type"), Integer.valueOf(2))) {
            target = new CcLivePlayer();
        }
        // Listeners are handed over before target.init runs, so they are registered before the
        // target is initialised.
        LoginListener loginListener = this.loginListener;
        if (loginListener != null) {
            LivePlayer target = this.target;
            if (target != null) {
                target.addLoginListener(loginListener);
            }
        }
        ChatListener chatListener = this.chatListener;
        if (chatListener != null) {
            LivePlayer target = this.target;
            if (target != null) {
                target.addChatListener(chatListener);
            }
        }
        // Each forwarded listener field is cleared whether or not a target took it, so it is not
        // added twice. The login listener is the exception and stays stored, so a later init
        // passes it to the new target as well.
        this.chatListener = null;
        QuestionListener questionListener = this.questionListener;
        if (questionListener != null) {
            LivePlayer target = this.target;
            if (target != null) {
                target.addQuestionListener(questionListener);
            }
        }
        this.questionListener = null;
        ClassStatusListener classStatusListener = this.classStatusListener;
        if (classStatusListener != null) {
            LivePlayer target = this.target;
            if (target != null) {
                target.addLiveListener(classStatusListener);
            }
        }
        this.classStatusListener = null;
        BroadcastListener broadcastListener = this.broadcastListener;
        if (broadcastListener != null) {
            LivePlayer target = this.target;
            if (target != null) {
                target.addBroadcastListener(broadcastListener);
            }
        }
        this.broadcastListener = null;
        LivePlayer target = this.target;
        if (target != null) {
            // Without a target, the player listener passed here is not kept anywhere.
            target.init(context, param, frameLayout, layout, playerListener);
        }
    }

    @Override
    public void addChatListener(ChatListener chatListener) {
        Intrinsics.checkParameterIsNotNull(chatListener, "onChatListener");
        LivePlayer livePlayer = this.target;
        if (livePlayer == null) {
            // With no target yet, the listener is held until init; the else branch always has a
            // non-null target.
            this.chatListener = chatListener;
        } else if (livePlayer != null) {
            livePlayer.addChatListener(chatListener);
        }
    }

    @Override
    public void addQuestionListener(QuestionListener questionListener) {
        Intrinsics.checkParameterIsNotNull(questionListener, "listener");
        LivePlayer livePlayer = this.target;
        if (livePlayer == null) {
            this.questionListener = questionListener;
        } else if (livePlayer != null) {
            livePlayer.addQuestionListener(questionListener);
        }
    }

    @Override
    public void addLiveListener(ClassStatusListener classStatusListener) {
        Intrinsics.checkParameterIsNotNull(classStatusListener, "onClassStatusListener");
        LivePlayer livePlayer = this.target;
        if (livePlayer == null) {
            this.classStatusListener = classStatusListener;
        } else if (livePlayer != null) {
            livePlayer.addLiveListener(classStatusListener);
        }
    }

    @Override
    public void addBroadcastListener(BroadcastListener broadcastListener) {
        Intrinsics.checkParameterIsNotNull(broadcastListener, "onBroadcastListener");
        LivePlayer livePlayer = this.target;
        if (livePlayer == null) {
            this.broadcastListener = broadcastListener;
        } else if (livePlayer != null) {
            livePlayer.addBroadcastListener(broadcastListener);
        }
    }

    @Override
    public void sendMsg(String msg, ResultCallback<Object> cb, int type) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        LivePlayer livePlayer = this.target;
        // Messages sent before init or after release are dropped without calling cb.
        if (livePlayer != null) {
            livePlayer.sendMsg(msg, cb, type);
        }
    }

    @Override
    public void prepare() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.prepare();
        }
    }

    @Override
    public void resume() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    @Override
    public void start2() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.start2();
        }
    }

    @Override
    public void pause() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    @Override
    public void stop() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.stop();
        }
    }

    @Override
    public void release() {
        LivePlayer livePlayer = this.target;
        if (livePlayer != null) {
            livePlayer.release();
        }
        // Clearing target makes every later call a no-op and sends new listeners back to the
        // buffer fields.
        this.target = null;
    }

    @Override
    public void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> func) {
        Intrinsics.checkParameterIsNotNull(func, "func");
        LivePlayer livePlayer = this.target;
        // Without a target, func is never invoked.
        if (livePlayer != null) {
            livePlayer.changeLine(line, func);
        }
    }

    @Override
    public void addLoginListener(LoginListener loginListener) {
        Intrinsics.checkParameterIsNotNull(loginListener, "listener");
        LivePlayer livePlayer = this.target;
        if (livePlayer == null) {
            // The login listener buffer follows the same rule, but init does not clear it
            // afterwards.
            this.loginListener = loginListener;
        } else if (livePlayer != null) {
            livePlayer.addLoginListener(loginListener);
        }
    }
}
