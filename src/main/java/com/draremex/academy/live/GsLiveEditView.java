/*
 * Chat and question input for live sessions that go through a Player, which must be supplied via
 * setPlayer before anything can be sent. send posts a public chat message; once the player reports
 * success, it clears the input, notifies the listener and starts a five-second cooldown. ask
 * submits a question and updates the UI straight away. Both share the canSend flag, which blocks
 * sending during the cooldown, and sendWithOutLimit sets it back first to get past it.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.UUID;

import unnamed.R;

public class GsLiveEditView extends AbsLiveEditView {

    Player player;

    public GsLiveEditView(Context context) {
        super(context);
    }

    public GsLiveEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GsLiveEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GsLiveEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Cooldown gate shared by send and ask. It is false for five seconds after a message or
     * question goes out.
     */
    private boolean canSend = true;

    @Override
    protected void sendWithOutLimit(String content) {
        // Forcing the flag back on lets this one message through, even inside a cooldown.
        canSend = true;
        send(content);
    }

    @Override
    protected void send(final String content) {
        if (noLive()) {
            return;
        }
        if (player == null || TextUtils.isEmpty(content)) {
            return;
        }

        if (!canSend) {
            ToastAlone.shortToast("发言太频繁啦");
            return;
        }

        String uuid = UUID.randomUUID().toString();
        // A random UUID tags each message. The content fills both text arguments of ChatMsg, and
        // the sender name, id, role and timestamp come from the session and the clock.
        final ChatMsg chatMsg = new ChatMsg(content, content, 0, uuid);
        chatMsg.setSender(SharedSession.getInstance().getUserName());
        chatMsg.setSenderid(String.valueOf(SharedSession.getInstance().getUid()));
        chatMsg.setSenderRole(8);
        chatMsg.setTimeStamp(System.currentTimeMillis());
        player.chatToPublic(chatMsg, new OnTaskRet() {
            @Override
            public void onTaskRet(final boolean success, int id, String s) {
                Ln.e("chatToPublic onTaskRet :" + success + "   " + id + "   " + s);
                // The result callback is moved onto the UI thread with post before it touches the
                // input field or the listener.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A missing input field counts as a failure even when the player
                        // succeeded. The cooldown only starts on success.
                        if (!success || edInput == null) {
                            ToastAlone.shortToast("发送失败，请重试");
                        } else {
                            edInput.setText("");
                            if (onSendListener != null) {
                                onSendListener.onSend(new LiveChatVo(chatMsg));
                            }
                            // Sending the flower string also starts the flower countdown inherited
                            // from the base class.
                            if (content.equals(getResources().getString(R.string.flower))) {
                                countDownFlower();
                            }
                            resetCanSendIn5s();
                        }
                    }
                });

            }
        });
    }

    /**
     * 禁止发言5秒后恢复
     */
    private void resetCanSendIn5s() {
        // Example: a message sent at t=0 blocks send and ask until the delayed task re-enables
        // canSend at t=5s.
        canSend = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                canSend = true;
            }
        }, 5 * 1000);
    }

    @Override
    protected void ask(final String content) {
        if (noLive()) {
            return;
        }
        if (player == null || TextUtils.isEmpty(content)) {
            return;
        }

        // Unlike send, ask checks connectivity first and shows the network-failure text when
        // offline.
        if (!NetWorkUtils.isNetworkConnected(getContext())) {
            ToastAlone.shortToast(getContext().getString(R.string.sendFaiWarn));
            return;
        }

        if (!canSend) {
            ToastAlone.shortToast("发言太频繁啦");
            return;
        }

        String uuid = UUID.randomUUID().toString();
        // The question goes to the player without a result callback. The listener call, input
        // clearing and cooldown below run straight away, and only when a listener is set.
        player.question(uuid, content);
        if (onSendListener != null) {
            LiveQaVo vo = new LiveQaVo(
                    uuid
                    , String.valueOf(SharedSession.getInstance().getUid())
                    , "user"//发出的提问，写死user
                    , SharedSession.getInstance().getUserName()
                    , content
                    , SharedSession.getInstance().getServerTime()
            );
            onSendListener.onAsk(vo);
            edInput.setText("");
            resetCanSendIn5s();
        }

    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
