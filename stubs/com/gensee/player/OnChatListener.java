package com.gensee.player;

import com.gensee.entity.ChatMsg;

/**
 * Stand-in for the Gensee live SDK's listener of a live room's chat. The stand-in {@link Player}
 * reaches no live server, so it never calls it.
 */
public interface OnChatListener {

    void onChatWithPublic(ChatMsg msg);

    void onChatWithPerson(ChatMsg msg);

    void onPublish(boolean isPlaying);

    void onStuPriChat(boolean enable);

    void onReconnection();

    void onMute(boolean isMute);

    void onRoomMute(boolean isMute);

    void onChatcensor(String type, String id);
}
