package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.ChatEntity;

/**
 * Stand-in for the live SDK's listener of live chat messages. The stand-in SDK reaches no live server, so it never calls it.
 */
public interface HtDispatchChatMessageListener {

    void receiveChatMessage(ChatEntity chatMsg);
}
