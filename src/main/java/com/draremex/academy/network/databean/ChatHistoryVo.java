/*
 * Carries one page of chat messages with its place among the pages. The page numbers have getters
 * only, while the message list can also be replaced through its setter.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the chat of a recorded mobile live.
 */
public class ChatHistoryVo implements Serializable {

    private int currentPage;
    private int totalPage;
    private List<ChatItem> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ChatItem> getItems() {
        return items;
    }

    public void setItems(List<ChatItem> items) {
        this.items = items;
    }
}
