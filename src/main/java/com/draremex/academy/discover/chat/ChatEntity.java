package com.draremex.academy.discover.chat;

import com.draremex.academy.network.databean.ChatItem;
import com.draremex.academy.network.databean.LiveGoodsResponse;

/**
 * A chat message of a live room (from the chat room) or of a replay (from the chat history): who
 * wrote it, the text, whether the anchor wrote it, and for a purchase message the goods bought.
 */
public class ChatEntity {

    private String nickName;
    private String text;
    private boolean anchor;
    /** The chat room's action of the message (see {@link ChatConstants}). */
    private int action;
    private LiveGoodsResponse buyGoods;
    /** The history item a replay message comes from, or null. */
    private ChatItem chatItem;

    public ChatEntity(String nickName, String text, boolean anchor) {
        this.nickName = nickName;
        this.text = text;
        this.anchor = anchor;
    }

    public ChatEntity(String nickName, String text, boolean anchor, ChatItem chatItem) {
        this(nickName, text, anchor);
        this.chatItem = chatItem;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public LiveGoodsResponse getBuyGoods() {
        return buyGoods;
    }

    public void setBuyGoods(LiveGoodsResponse buyGoods) {
        this.buyGoods = buyGoods;
    }

    public ChatItem getChatItem() {
        return chatItem;
    }

    public void setChatItem(ChatItem chatItem) {
        this.chatItem = chatItem;
    }
}
