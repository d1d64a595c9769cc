package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in for the CC live SDK's login parameters of a live room.
 */
public class LoginInfo {

    private String userId;
    private String roomId;
    private String viewerName;
    private String viewerToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }
}
