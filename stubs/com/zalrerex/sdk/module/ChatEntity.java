package com.zalrerex.sdk.module;

/**
 * Stand-in for the live SDK's chat message. The stand-in SDK reaches no live server, so it never makes
 * one; the app reads it in its listeners.
 */
public class ChatEntity {

    private String uid;
    private String nickname;
    private String role;
    private String msg;
    private String time;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
