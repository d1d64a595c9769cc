/*
 * Chat and question input that goes through the shared HtSdk instance instead of a player object.
 * send emits a chat:send event; on success it clears the input, builds a LiveChatVo from the
 * logged-in user and notifies the listener. ask emits question:ask and only clears the input on
 * success. There is no cooldown in this class, so sendWithOutLimit is a plain send.
 */
package com.draremex.academy.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LiveChatVo;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.Callback;

import unnamed.R;

public class HtLiveEditView extends AbsLiveEditView {
    private HtSdk mHtSdk;

    public HtLiveEditView(Context context) {
        super(context);
    }

    public HtLiveEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtLiveEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HtLiveEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        // The SDK instance is fetched once here, and send and ask fetch it again if it is still
        // null.
        mHtSdk = HtSdk.getInstance();
    }

    @Override
    protected void send(final String msg) {
        if (noLive()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mHtSdk == null) {
            mHtSdk = HtSdk.getInstance();
        }
        // Unlike the player-based view, the callbacks here are not wrapped in post before they
        // touch the input and the listener.
        mHtSdk.emit("chat:send", msg, new Callback() {
            @Override
            public void success(Object object) {
                Ln.e("send success");
                edInput.setText("");
                UserInfo user = SharedSession.getInstance().getUserInfo();
                // The echoed message uses the session user's uid and nickname, a fixed "user" role
                // and the device clock, not anything from the callback's Object.
                LiveChatVo vo = new LiveChatVo(
                        String.valueOf(user.getUid())
                        , "user"
                        , user.getNickName()
                        , System.currentTimeMillis()
                        , msg
                );
                if (onSendListener != null) {
                    onSendListener.onSend(vo);
                }
                if (msg.equals(getResources().getString(R.string.flower))) {
                    countDownFlower();
                }
            }

            @Override
            public void failed(String e) {
                // Shows the SDK's own error text when there is one, otherwise the generic
                // send-failure string.
                ToastAlone.shortToast((TextUtils.isEmpty(e) ? getContext().getString(R.string.sendFaiWarn) : e));
            }
        });
    }

    @Override
    protected void ask(final String content) {
        if (noLive()) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mHtSdk == null) {
            mHtSdk = HtSdk.getInstance();
        }
        // No LiveQaVo is built for questions, so onSendListener is never told about them here.
        mHtSdk.emit("question:ask", content, new Callback() {
            @Override
            public void success(Object object) {
                Ln.e("ask success");
                edInput.setText("");
            }

            @Override
            public void failed(String e) {
                ToastAlone.shortToast((TextUtils.isEmpty(e) ? getContext().getString(R.string.sendFaiWarn) : e));
            }
        });
    }

    @Override
    protected void sendWithOutLimit(String content) {
        send(content);
    }
}
