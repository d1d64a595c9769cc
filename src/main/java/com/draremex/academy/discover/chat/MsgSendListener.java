/*
 * Outgoing room actions: a chat text with a send callback, and a like.
 */
package com.draremex.academy.discover.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public interface MsgSendListener {
    void sendMsg(String msg, TIMValueCallBack<TIMMessage> sendSuccess);
    void sendLike();
}
