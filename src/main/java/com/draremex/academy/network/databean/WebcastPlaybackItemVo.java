/*
 * Describes one playback segment of a webcast, with its playback id, token, url id, total time and
 * webcast id, as a serializable getter/setter bean with no logic. WebcastVo holds a list of these
 * segments, and its toString prints each one through this class's toString.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class WebcastPlaybackItemVo implements Serializable {
    /**
     * The fields have package access, so classes in this package can read or write them directly
     * without going through the setters.
     */
    int playbackId;
    String playbackToken;
    String playbackUrlId;
    int totalTime;
    int webcastId;

    public int getPlaybackId() {
        return playbackId;
    }

    public void setPlaybackId(int playbackId) {
        this.playbackId = playbackId;
    }

    public String getPlaybackToken() {
        return playbackToken;
    }

    public void setPlaybackToken(String playbackToken) {
        this.playbackToken = playbackToken;
    }

    public String getPlaybackUrlId() {
        return playbackUrlId;
    }

    public void setPlaybackUrlId(String playbackUrlId) {
        this.playbackUrlId = playbackUrlId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(int webcastId) {
        this.webcastId = webcastId;
    }

    /**
     * Prints all five fields in declaration order, with the two strings in quotes, so null strings
     * print as 'null'.
     */
    @Override
    public String toString() {
        return "WebcastPlaybackItemVo{" +
                "playbackId=" + playbackId +
                ", playbackToken='" + playbackToken + '\'' +
                ", playbackUrlId='" + playbackUrlId + '\'' +
                ", totalTime=" + totalTime +
                ", webcastId=" + webcastId +
                '}';
    }
}
