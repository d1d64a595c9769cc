/*
 * Callbacks reporting a chat room join result, with a failure message.
 */
package com.draremex.academy.discover.chat;

public interface ChatRoomListener {
    void joinRoomSuccess();

    void joinRoomFail(String msg);
}
