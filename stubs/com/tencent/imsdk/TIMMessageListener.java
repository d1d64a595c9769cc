package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's listener of incoming messages, registered with
 * {@link TIMManager#addMessageListener}. Returning true means the messages were handled.
 */
public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
