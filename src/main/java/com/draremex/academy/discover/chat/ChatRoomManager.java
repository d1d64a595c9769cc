/*
 * Runs one live room's group chat over the Tencent IM SDK. `init` copies room and credential
 * fields from the live response, configures the SDK, registers the message listener and logs in. A
 * successful login joins the group, stores its conversation and announces entry with action 2.
 * Incoming text elements are parsed as JSON and dispatched by their `userAction` code to the
 * registered `MsgReceiveListener`. Outgoing messages are JSON maps sent as one text element
 * through the stored conversation. Login or join failures retry every 5 seconds until
 * `leaveChatRoom` marks the instance destroyed and drops the singleton.
 */
package com.draremex.academy.discover.chat;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.databean.LiveActivityVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.network.databean.LiveMobileResponse;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUser;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聊天室管理类
 */

public class ChatRoomManager {

    /**
     * Lazily created singleton; `leaveChatRoom` clears it, so the next `getInstance` call builds a
     * fresh manager with fresh state.
     */
    private static ChatRoomManager mInstance;
    /**
     * Receives every parsed incoming event; while it is null, `handleCustomTextMsg` parses
     * messages but dispatches nothing.
     */
    private MsgReceiveListener msgReceiveListener;
    /**
     * 正在看直播人数
     */
    private int mLookTotal;
    /**
     * 点赞数
     */
    private int mLikeTotal;

    /**
     * 需要加入的聊天室id
     */
    private String mRoomId;
    /**
     * 进入房间的用户id
     */
    private String mUserId;
    /**
     * 当前登录用户
     */
    private UserInfo user;
    /**
     * Set only after joining the group succeeds; until then `sendTIMMessage` drops outgoing
     * messages, and the delayed retry treats a non-null value as already joined.
     */
    private TIMConversation mGroupConversation;

    /**
     * Credential copied from the live response in `init` and reused on every login retry.
     */
    private String userSig;
    private int appId;
    private String accountType;
    /**
     * Stamped onto goods pushes before they are handed to the listener.
     */
    private int liveId;
    /**
     * Set by `leaveChatRoom` so pending and future reconnect attempts do nothing.
     */
    private boolean destroy = false;

    private ChatRoomManager() {

    }

    public void setMsgReceiveListener(MsgReceiveListener msgReceiveListener) {
        this.msgReceiveListener = msgReceiveListener;
    }

    /**
     * 获取单例
     */
    public static ChatRoomManager getInstance() {
        // Not synchronized, so creation assumes all callers use one thread.
        if (mInstance == null) {
            mInstance = new ChatRoomManager();
        }
        return mInstance;
    }

    /**
     * 退出聊天室
     */
    public void leaveChatRoom() {
        // Exit (action 3) is announced first, while the conversation is still set; after it is
        // cleared below, nothing can be sent.
        sendMessage(3, "");
        if (StringUtils.isNotBlank(mRoomId)) {
            TIMManagerExt.getInstance().deleteConversation(TIMConversationType.Group, mRoomId);
        }
        // Removing the listener and resetting the user config stops later SDK callbacks, such as
        // force-offline, from reaching the old activity context.
        TIMManager.getInstance().removeMessageListener(timMessageListener);
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().setUserConfig(new TIMUserConfig());
        msgReceiveListener = null;
        mGroupConversation = null;
        user = null;
        mUserId = null;
        destroy = true;
        // With the singleton cleared and `handler` nulled, `autoConnectIm` returns early from now
        // on.
        mInstance = null;
        handler = null;
    }


    private void imLogin() {
        // Logs out first so a repeat login, from the kick dialog or a retry, starts from a fresh
        // session.
        TIMManager.getInstance().logout(null);

        TIMUser u = new TIMUser();
        u.setAccountType(accountType);
        u.setAppIdAt3rd(String.valueOf(appId));
        u.setIdentifier(mUserId);
        TIMManager.getInstance().login(mUserId, userSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Ln.e("im登录失败：" + s + "[" + i + "]");
                // A failed login schedules another full attempt 5 seconds later instead of giving
                // up.
                autoConnectIm();
            }

            @Override
            public void onSuccess() {
                Ln.e("im登录成功");
                // Joining is attempted only after login succeeds.
                joinRoom();
            }
        });
    }

    private void joinRoom() {
        TIMGroupManager.getInstance().applyJoinGroup(mRoomId, "", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Ln.e("加入聊天失败：" + s + "[" + i + "]");
                // Join failure also retries through `autoConnectIm`, which restarts from login,
                // not just the join.
                autoConnectIm();
            }

            @Override
            public void onSuccess() {
                Ln.e("加入聊天成功");
                mGroupConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mRoomId);
                // Entry (action 2) is announced only once the conversation exists to send through.
                sendMessage(2, "");
            }
        });

    }

    /**
     * 初始化聊天室并登录IM
     *
     * @param chatInfo 直播间信息
     */
    public void init(Context context, LiveMobileResponse chatInfo) {
        user = SharedConfig.getInstance().getUser();
        // Without a logged-in user nothing is set up, so no IM login happens and every
        // `sendMessage` call returns early.
        if (user == null) {
            return;
        }

        mLookTotal = chatInfo.getCurrentWatchCount();
        mLikeTotal = chatInfo.getLikeCount();
        mUserId = chatInfo.getIdentifier();
        mRoomId = chatInfo.getGroupId();
        userSig = chatInfo.getUserSig();
        liveId = (int) chatInfo.getId();
        // `Integer.valueOf` throws `NumberFormatException` if the app id string is not numeric,
        // and that exception leaves `init`.
        appId = Integer.valueOf(chatInfo.getChatSdkAppId());
        accountType = chatInfo.getChatSdkAccountType();
        TIMManager manager = TIMManager.getInstance();
        TIMSdkConfig config = new TIMSdkConfig(appId)
                .enableCrashReport(false)
                .enableLogPrint(false)
                .setLogLevel(TIMLogLevel.DEBUG);
        // SDK init and listener registration come before the user config and login, so kick and
        // expiry callbacks are wired before the session starts.
        manager.init(context, config);
        manager.addMessageListener(timMessageListener);

        TIMUserConfig userConfig = new TIMUserConfig();
        // Connection events are only logged; reconnecting is driven by the login and join failure
        // callbacks.
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Ln.e("onConnected");
            }

            @Override
            public void onDisconnected(int i, String s) {
                Ln.e("onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {
                Ln.e("onWifiNeedAuth");
            }
        });
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // The dialog needs a live `BaseAppActivity`; for any other context, or a finishing
                // activity, the event is ignored.
                if (checkContextInValid(context)) {
                    return;
                }
                showKickDialog((BaseAppActivity) context, "您在其他设备登录了直播间");
                Ln.e("被踢:" + chatInfo.toString());
            }

            @Override
            public void onUserSigExpired() {
                if (checkContextInValid(context)) {
                    return;
                }
                showKickDialog((BaseAppActivity) context, "您的登录已过期");
                Ln.e("票据过期:" + chatInfo.toString());
            }
        });
        manager.setUserConfig(userConfig);
        imLogin();
    }


    /**
     * 检查context是否有效
     *
     * @return true, 表示context无效
     */
    private boolean checkContextInValid(Context context) {
        // Returns true when the context is not a `BaseAppActivity` or that activity reports it is
        // finishing.
        return !(context instanceof BaseAppActivity) || ((BaseAppActivity) context).isFinish();
    }

    /**
     * 被踢下线弹窗
     */
    private void showKickDialog(BaseAppActivity activity, String msg) {
        if (activity == null || activity.isFinish()) {
            return;
        }
        // Single-button dialog; tapping the button logs in again from this device, reclaiming the
        // session.
        CommonDialog.create().setTitle("")
                .setMessage(msg)
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText("在本机观看")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        imLogin();
                    }
                }).show(activity.getSupportFragmentManager());

    }

    /**
     * 接收消息
     */
    private TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            parseIMMessage(list);
            // Returning true tells the SDK these messages were handled, so they are not passed on
            // to later message listeners.
            return true;
        }
    };


    private void parseIMMessage(List<TIMMessage> msgs) {
        // The message list is walked from last to first, while elements within each message are
        // read in order.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            TIMMessage msg = msgs.get(i);
            for (int j = 0; j < msg.getElementCount(); j++) {
                if (msg.getElement(j) == null) {
                    continue;
                }
                TIMElem elem = msg.getElement(j);
                TIMElemType elemType = elem.getType();
                // Skips the user's own messages and custom elements; the frequency check runs once
                // per element, so a throttled element is dropped, not delayed.
                if (msg.isSelf() || elemType == TIMElemType.Custom || !MsgFrequencyControl.getMsgInstance().msgAcceptable()) {
                    continue;
                }
                // A group-dissolved notice is only logged; no listener callback fires for it.
                if (elemType == TIMElemType.GroupSystem && TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                    Ln.e("群被解散");
                    continue;
                }

                if (msg.getConversation() != null && msg.getConversation().getPeer() != null) {
                    // Drops group messages from any other group; if `mRoomId` is null, no
                    // filtering happens.
                    if (TIMConversationType.Group == msg.getConversation().getType() &&  mRoomId != null && !mRoomId.equals(msg.getConversation().getPeer())) {
                        Ln.e("对于群组消息，过滤非本群的消息");
                        continue;
                    }
                }
                // Only text elements continue, since they carry the JSON payload.
                if (elemType == TIMElemType.Text) {
                    handleCustomTextMsg(elem);
                }
            }
        }
    }

    private void handleCustomTextMsg(TIMElem elem) {
        try {
            // If `leaveChatRoom` already cleared the singleton, a late message triggers another
            // logout, yet parsing still continues.
            if (mInstance == null) {
                TIMManager.getInstance().logout(null);
            }
            if (elem.getType() != TIMElemType.Text) {
                return;
            }
            TIMTextElem textE = (TIMTextElem) elem;
            String msg = textE.getText();

            Ln.d("收到自定义消息" + msg);
            JSONObject json;
            // The text must be a JSON object with an integer `userAction`; otherwise an exception
            // is thrown and the catch below logs it and drops the message.
            json = new JSONObject(msg);

            // 用户行为
            int userAction = (Integer) json.get("userAction");
            // 推送用户id
            String userId = json.has("userId") ? (String) json.get("userId") : "";
            // 推送用户名称
            String nickName = json.has("nickName") ? (String) json.get("nickName") : "";
            // 文字聊天记录
            String msgContent = json.has("msg") ? (String) json.get("msg") : "";
            // 用户角色
            boolean isAnchor = (json.has("role") ? json.getInt("role") : 0) == 1;

            // 昵称不为空时,使用昵称
            if (!TextUtils.isEmpty(nickName)) {
                // From here, `userId` is only a display label, and it holds the nickname when one
                // is present.
                userId = nickName;
            }

            if (msgReceiveListener == null) {
                return;
            }
            // Each action code maps to one listener callback; unknown codes are ignored.
            switch (userAction) {
                // 聊天消息
                case 1:
                // Actions 1, 5, 8 and 9 become chat entries tagged with their action; 9 also maps
                // the whole message onto a goods purchase.
                case 5:
                case 8:
                case 9: {
                    ChatEntity entity = new ChatEntity(userId, msgContent, isAnchor);
                    entity.setAction(userAction);
                    if (userAction == 9) {
                        entity.setBuyGoods(new Gson().fromJson(msg, LiveGoodsResponse.class));
                    }
                    msgReceiveListener.receiveMsg(entity);
                    break;
                }
                case 3:
                    // 只在主播退出时提示给用户
                    if (isAnchor) {
                        // An exit by a non-anchor user produces no callback.
                        msgReceiveListener.anchorExit();
                    }
                    break;
                case 4://赞数 直播
                    // A single like adds one to the local total and reports it, e.g. 41 becomes
                    // 42.
                    msgReceiveListener.receiveLike(incrementLike());
                    break;
                case 101: {//点赞数量及正在播放人数
                    // 点赞
                    if (json.has("likeCount")) {
                        int like = (Integer) json.get("likeCount");
                        // The pushed count applies only when it is higher, so the like total never
                        // drops: with a local total of 50, a push of 48 is ignored and a push of
                        // 55 sets 55.
                        if (like > mLikeTotal) {
                            mLikeTotal = like;
                            msgReceiveListener.receiveLike(mLikeTotal);
                        }
                    }
                    // 直播正在看人数
                    if (json.has("currentWatchCount")) {
                        // The watch count is clamped to at least 1, so a pushed 0 shows 1; unlike
                        // likes, it can go down.
                        mLookTotal = Integer.valueOf(Math.max(1, (Integer) json.get("currentWatchCount")));
                        msgReceiveListener.receiveWatchCount(mLookTotal);
                    }
                    break;
                }
                case 6://商品推送
                case 7: {
                    // The whole message JSON is mapped onto goods; action 6 passes true to
                    // `goodsInfo`, action 7 passes false.
                    LiveGoodsResponse liveGoods = new Gson().fromJson(msg, LiveGoodsResponse.class);
                    if (liveGoods != null) {
                        liveGoods.setLiveId(liveId);
                        liveGoods.setAmount(liveGoods.getGoodsAmount());
                        msgReceiveListener.goodsInfo(userAction == 6, liveGoods);
                    }
                    break;
                }
                case 10: // 活动开始
                case 11: { // 活动  停止
                    // Activity data is parsed from the nested `msg` string, not the top level;
                    // action 10 passes true (start), action 11 passes false (stop).
                    LiveActivityVo liveActivity = new Gson().fromJson(msgContent, LiveActivityVo.class);
                    msgReceiveListener.activity(userAction == 10, liveActivity);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // Any parse or cast failure, such as a non-integer `likeCount`, is logged and the rest
            // of that element is skipped.
            Ln.e(e);
        }
    }

    private void sendTIMMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (mGroupConversation != null) {
            // Before a successful join, the message is dropped and the callback is never invoked.
            mGroupConversation.sendMessage(msg, callBack);
        }
    }

    /**
     * Convenience overload that only logs whether the send succeeded.
     */
    public void sendMessage(int type, String realMsg) {
        sendMessage(type, realMsg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Ln.e("消息发送失败" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Ln.e("消息发送成功");
            }
        });
    }

    /**
     * Base fields are filled first and then `values` is merged in, so any key in `values`, such as
     * `msg`, overrides its default.
     */
    public void sendMessage(int type, Map<String, Object> values, TIMValueCallBack<TIMMessage> callBack) {
        if (user == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        String nickName = user.getNickName();
        // An empty nickname becomes "学员" plus the uid; one longer than 7 characters is cut to its
        // first 7 plus "...", e.g. 10 characters become 7 followed by the dots.
        if (StringUtils.isEmpty(nickName)) {
            nickName = "学员" + user.getUid();
        } else if (nickName.length() > 7) {
            nickName = nickName.substring(0, 7) + "...";
        }
        params.put("userAction", type);
        params.put("msg", "");
        params.put("userId", mUserId);
        params.put("nickName", nickName);
        // Role is always 0 from this client, so receivers never treat these messages as the
        // anchor's.
        params.put("role", 0);
        params.put("headPic", user.getHeadImageUrl());
        params.put("draremexUserId", user.getUid());
        Gson gson = new Gson();
        if (values != null) {
            params.putAll(values);
        }
        sendMsgToServer(callBack, gson.toJson(params));
    }

    /**
     * @param type    自定义消息userAction
     * @param realMsg 自定义消息内容msg
     */
    public void sendMessage(int type, String realMsg, TIMValueCallBack<TIMMessage> callBack) {
        if (user == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The text goes under the `msg` key, replacing the empty default set in the map overload.
        params.put("msg", realMsg);
        sendMessage(type, params, callBack);
    }

    /**
     * 发送消息至服务器
     */
    private void sendMsgToServer(TIMValueCallBack<TIMMessage> callBack, String json) {
        if (mGroupConversation != null) {
            Ln.e("send  : " + json + "|" + mGroupConversation.toString());
        }

        //构建消息
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(json);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            Ln.e("addElement failed");
            return;
        }
        sendTIMMessage(msg, callBack);
    }

    public int incrementLike() {
        // Pre-increment, so the updated total is returned.
        return ++mLikeTotal;
    }

    /**
     * Created with the constructing thread's `Looper`, so retries run on that thread; construction
     * fails on a thread without a `Looper`.
     */
    private Handler handler = new Handler();

    // 5秒后重新登录IM
    private void autoConnectIm() {
        // Null after `leaveChatRoom`, which stops any further retry scheduling.
        if (handler == null) {
            return;
        }
        if (!destroy) {
            handler.postDelayed(() -> {
                // Checked again when the delay fires, skipping the retry if the join succeeded or
                // the room was left in the meantime.
                if (mGroupConversation == null && !destroy) {
                    imLogin();
                }
            }, 5000L);
        }

    }
}
