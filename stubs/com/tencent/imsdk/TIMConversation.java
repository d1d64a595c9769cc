package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's conversation with a peer (here a group). A message sent while
 * signed in and in the group is sent: it answers with the message, marked as the user's own and
 * belonging to this conversation. Nobody else is in the stand-in's rooms, so no one receives it.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            answerError(manager, callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (type == TIMConversationType.Group && !TIMGroupManager.getInstance().isJoined(peer)) {
            answerError(manager, callback, TIMManager.ERR_NOT_IN_GROUP, "not a member of group " + peer);
            return;
        }
        msg.sent(this);
        if (callback != null) {
            manager.post(() -> callback.onSuccess(msg));
        }
    }

    private static void answerError(TIMManager manager, TIMValueCallBack<TIMMessage> callback, int code, String desc) {
        if (callback != null) {
            manager.post(() -> callback.onError(code, desc));
        }
    }

    @Override
    public String toString() {
        return "TIMConversation{" + type + ", " + peer + "}";
    }
}
