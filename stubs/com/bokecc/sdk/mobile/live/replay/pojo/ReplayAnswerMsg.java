package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in for the CC live SDK's answer of a replay. The stand-in SDK reaches no CC replay server, so the SDK never makes one; the app reads it in the replay listeners.
 */
public class ReplayAnswerMsg {

    private String userId;
    private String userName;
    private String userRole;
    private String content;
    private int time;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getContent() {
        return content;
    }

    public int getTime() {
        return time;
    }
}
