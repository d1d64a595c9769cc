package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

/**
 * Stand-in for the Tencent IM SDK's message extension: deleting a conversation's local messages.
 * The stand-in service keeps no message history on the device, so there is nothing to delete.
 */
public class TIMManagerExt {

    private static TIMManagerExt instance;

    public static synchronized TIMManagerExt getInstance() {
        if (instance == null) {
            instance = new TIMManagerExt();
        }
        return instance;
    }

    /**
     * Answers whether the conversation's local messages are gone: always, as none are kept.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return true;
    }
}
