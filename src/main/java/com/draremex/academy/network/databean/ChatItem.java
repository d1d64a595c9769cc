package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * One chat message of a recorded mobile live: who sent it (customer id 0 is the anchor), the text,
 * and its time in the recording.
 */
public class ChatItem implements Serializable {

    private long id;
    private long customerId;
    private String customerNickName;
    private String content;
    private long chatTime;

    public long getId() {
        return id;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerNickName() {
        return customerNickName;
    }

    public String getContent() {
        return content;
    }

    public long getChatTime() {
        return chatTime;
    }
}
