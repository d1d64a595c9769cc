package com.zalrerex.sdk.module;

/**
 * Stand-in for the live SDK's question or answer. The stand-in SDK reaches no live server, so it never
 * makes one; the app reads it in its listeners.
 */
public class QuestionEntity {

    private String id;
    private String replyId;
    private String sn;
    private String uid;
    private String nickname;
    private String role;
    private String content;
    private String time;

    public String getId() {
        return id;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getSn() {
        return sn;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
