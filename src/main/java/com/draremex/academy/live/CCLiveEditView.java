/*
 * Chat input bar for the live player that sends text either as chat or as a question, depending on
 * the chat mode. sendWithOutLimit chooses send for mode 1 and ask for any other mode. Both forward
 * the text to the player set with setPlayer and echo it to onSendListener as a local message
 * object. send and ask share lastSendTime, so a message of either kind blocks the other for five
 * seconds. setBannedToPost locks the input while muted and restores bannedCraft when the mute is
 * lifted.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.live.bean.LiveCCQaVo;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.LiveQaVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.UUID;

import unnamed.ChatSession;
import unnamed.LivePlayer;
import com.draremex.app.android.DraremexAcademy.h4.R;

public final class CCLiveEditView extends AbsLiveEditView {

    /**
     * Wall-clock time of the last accepted message; it is zero until one is sent, so the first
     * message always passes the five-second check.
     */
    private long lastSendTime;

    /**
     * Text put back into the input when a mute is lifted; empty by default.
     */
    private CharSequence bannedCraft = "";
    private LivePlayer mPlayer;

    public final CharSequence getBannedCraft() {
        return this.bannedCraft;
    }

    public final void setBannedCraft(CharSequence bannedCraft) {
        this.bannedCraft = bannedCraft;
    }

    public final void setPlayer(LivePlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    @Override
    public void setChatMode(int chatMode) {
        super.setChatMode(chatMode);
        this.chatMode = chatMode;
        // Mode 1 allows 100 characters and every other mode 120; both modes keep the emoji and
        // flower buttons visible.
        if (chatMode == 1) {
            maxTextCount = 100;
            this.ivEmoji.setVisibility(View.VISIBLE);
            this.ivFlower.setVisibility(View.VISIBLE);
        } else {
            this.ivEmoji.setVisibility(View.VISIBLE);
            this.ivFlower.setVisibility(View.VISIBLE);
            maxTextCount = 120;
        }
    }

    public CCLiveEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setBannedToPost(boolean isPost) {
        // Muting disables the input, flower and send controls and replaces the text with a centred
        // notice, so a typed draft is lost unless the caller kept it in bannedCraft.
        if (isPost) {
            this.edInput.setEnabled(false);
            this.ivFlower.setEnabled(false);
            this.tvSend.setEnabled(false);
            this.edInput.setText("禁言中");
            this.edInput.setGravity(Gravity.CENTER);
        } else {
            this.edInput.setEnabled(true);
            this.ivFlower.setEnabled(true);
            this.tvSend.setEnabled(true);
            this.edInput.setText(bannedCraft);
            this.edInput.setGravity(19);
        }
    }

    @Override
    protected void ask(String content) {
        // Returns before any other check when noLive() reports true.
        if (noLive()) {
            return;
        }

        // Nothing happens, not even the rate check, when no player is set or content is empty.
        if (mPlayer != null && !TextUtils.isEmpty(content)) {
            if (!NetWorkUtils.isNetworkConnected(this.getContext())) {
                ToastAlone.shortToast(this.getContext().getString(R.string.sendFaiWarn));
                return;
            }
            // Here the network is checked before the rate limit, the reverse of send. Sending at 0
            // ms and again at 3,000 ms is refused, while 5,000 ms passes because the gap is no
            // longer below 5,000.
            if (System.currentTimeMillis() - lastSendTime < 5000) {
                ToastAlone.shortToast("发言太频繁啦");
                return;
            }
            // The send time is recorded before the player call, so the message counts toward the
            // limit whatever the player does with it.
            lastSendTime = System.currentTimeMillis();

            String msgId = UUID.randomUUID().toString();

            if (mPlayer != null) {
                mPlayer.sendMsg(content, null, 2);
            }
            // Flower content starts the base class's flower cooldown.
            if (LiveChatVo.isFlowerByContent(content)) {
                countDownFlower();
            }
            if (onSendListener != null) {
                // The echoed question gets a random UUID as its id and takes uid, name and time
                // from the shared session.
                onSendListener.onAsk(new LiveQaVo(msgId, String.valueOf(SharedSession.getInstance().getUid()), "user", SharedSession.getInstance().getUserName(), content, SharedSession.getInstance().getServerTime()));
            }

        }
    }

    public final void clearEditText() {
        this.edInput.setText("");
    }

    @Override
    protected void sendWithOutLimit(String words) {
        if (chatMode == 1) {
            send(words);
        } else {
            ask(words);
        }
    }

    @Override
    protected void send(String content) {
        Ln.e("CCLive initPlay 发送消息==" + content);
        // Empty text is rejected before the rate and network checks and does not update
        // lastSendTime.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (System.currentTimeMillis() - lastSendTime < 5000) {
            ToastAlone.shortToast("发言太频繁啦");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(this.getContext())) {
            ToastAlone.shortToast("网络异常");
            return;
        }
        // lastSendTime updates even when no player is set; in that case nothing is sent and the
        // input keeps its text.
        lastSendTime = System.currentTimeMillis();

        if (mPlayer != null) {
            edInput.setText("");
            // sends with the interface's default arguments
            ChatSession.ChatSessionDefaults.sendMsgDefaults(mPlayer, content, null, 0, 4, null);
            if (LiveChatVo.isFlowerByContent(content)) {
                countDownFlower();
            }
            SharedSession session = SharedSession.getInstance();
            UserInfo user = session.getUserInfo();
            // No echo is produced when the session has no user.
            if (onSendListener != null && user != null) {
                String nickName;
                // A user without a nickname is shown as the fixed label followed by the uid, so
                // uid 42 appears as that label plus 42.
                if (TextUtils.isEmpty(user.getNickName())) {
                    nickName = "学员" + user.getUid();
                } else {
                    nickName = user.getNickName();
                }
                // Unlike ask, this echo takes its time from the local clock rather than the
                // session's server time.
                LiveChatVo chatVo = new LiveChatVo(String.valueOf(user.getUid()), "user", nickName,
                        System.currentTimeMillis(), content);
                onSendListener.onSend(chatVo);
            }
            Ln.v("CCLive initPlay 发送消息完成==" + content);
        }
    }

    /**
     * Callbacks for echoing a sent chat message or a sent question back to the caller.
     */
    public interface OnSendListener {
        void onSend(LiveChatVo chatVo);
        void onAsk(LiveCCQaVo qaVo);
    }
}
