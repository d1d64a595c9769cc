package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's chat message in a live room. The stand-in SDK reaches no CC live server, so the SDK never makes one; the app reads it in the listeners.
 */
public class ChatMessage {

    private String userId;
    private String userName;
    private String userRole;
    private String classRole;
    private String message;
    private String time;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getClassRole() {
        return classRole;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
