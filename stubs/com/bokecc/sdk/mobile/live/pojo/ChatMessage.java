package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's chat message in a live room. The stand-in SDK makes one for each message the user sends (nothing arrives from others); the app reads it in the listeners.
 */
public class ChatMessage {

    private String userId;
    private String userName;
    private String userRole;
    private String classRole;
    private String message;
    private String time;

    public ChatMessage() {
    }

    /** A chat message as the SDK makes it for the room. */
    public ChatMessage(String userId, String userName, String userRole, String message, String time) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
        this.message = message;
        this.time = time;
    }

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
