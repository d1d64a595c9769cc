/*
 * Puts the live stream and its recording in one object, so a screen reads stream fields and replay
 * fields from the same instance. Only id and type have setters; all other fields are read through
 * getters. The five chat fields, from groupId to chatSdkAccountType, go together.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A mobile live (type 0) or its recording: room, anchor, cover, play and video urls, counts of
 * watchers and likes, status, and the chat room the app joins (group, identifier, user signature,
 * SDK app id and account type).
 */
public class LiveMobileResponse implements Serializable {

    private long id;
    private int type;
    private String name;
    private String anchorName;
    private String anchorAvatar;
    private String liveCover;
    private String playUrl;
    private String videoUrl;
    private long videoId;
    private long startTime;
    /**
     * An int code, held apart from onlineStatus; neither value is derived from the other here.
     */
    private int status;
    private boolean onlineStatus;
    private int watchCount;
    /**
     * The video-prefixed counts are separate fields from watchCount and likeCount, with nothing
     * here linking the two sets.
     */
    private int videoWatchCount;
    private int likeCount;
    private int videoLikeCount;
    /**
     * Its own field, not computed from watchCount or videoWatchCount.
     */
    private int currentWatchCount;
    private String groupId;
    private String identifier;
    private String userSig;
    /**
     * The SDK app id and account type are held as text, not numbers.
     */
    private String chatSdkAppId;
    private String chatSdkAccountType;

    public long getId() {
        return id;
    }

    /**
     * With setType below, these are the only setters, so a caller can point the object at another
     * live or change its type without touching any other field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getVideoId() {
        return videoId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public int getVideoWatchCount() {
        return videoWatchCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getVideoLikeCount() {
        return videoLikeCount;
    }

    public int getCurrentWatchCount() {
        return currentWatchCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getChatSdkAppId() {
        return chatSdkAppId;
    }

    public String getChatSdkAccountType() {
        return chatSdkAccountType;
    }
}
