/*
 * Groups a webcast's ids, tokens, playback flag, playback time window as text, progress, total
 * time and file size with a list of WebcastPlaybackItemVo segments. It is a serializable bean with
 * accessors and toString only. Nothing here ties playBackTime, totalTime and the segment times
 * together or checks that the window strings parse.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class WebcastVo implements Serializable {
    /**
     * Every field except playbackItems has package access, so code in this package can write it
     * directly and bypass the setters.
     */
    String genseeId;
    int liveId;
    int playBack;
    /**
     * The playback window ends are kept as raw strings; malformed text is only noticed by
     * whichever caller parses them.
     */
    String playBackEndTime;
    String playBackStartTime;
    int playBackTime;
    /**
     * This stays null until setPlaybackItems is called. The getter returns the stored list itself,
     * so a caller that modifies it modifies this object's list.
     */
    private List<WebcastPlaybackItemVo> playbackItems;
    int progress;
    String studentToken;
    int totalTime;
    String mtLiveToken;
    /**
     * fileSize is the only long field; the other numeric fields are int.
     */
    long fileSize;
    int webcastId;

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getPlayBack() {
        return playBack;
    }

    public void setPlayBack(int playBack) {
        this.playBack = playBack;
    }

    public String getPlayBackEndTime() {
        return playBackEndTime;
    }

    public void setPlayBackEndTime(String playBackEndTime) {
        this.playBackEndTime = playBackEndTime;
    }

    public String getPlayBackStartTime() {
        return playBackStartTime;
    }

    public void setPlayBackStartTime(String playBackStartTime) {
        this.playBackStartTime = playBackStartTime;
    }

    public int getPlayBackTime() {
        return playBackTime;
    }

    public void setPlayBackTime(int playBackTime) {
        this.playBackTime = playBackTime;
    }

    public List<WebcastPlaybackItemVo> getPlaybackItems() {
        return playbackItems;
    }

    public void setPlaybackItems(List<WebcastPlaybackItemVo> playbackItems) {
        this.playbackItems = playbackItems;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getStudentToken() {
        return studentToken;
    }

    public void setStudentToken(String studentToken) {
        this.studentToken = studentToken;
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

    public String getMtLiveToken() {
        return mtLiveToken;
    }

    public void setMtLiveToken(String mtLiveToken) {
        this.mtLiveToken = mtLiveToken;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Prints every field, expanding playbackItems through each item's own toString: a two-item
     * list prints as [WebcastPlaybackItemVo{...}, WebcastPlaybackItemVo{...}], and a null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "WebcastVo{" +
                "genseeId='" + genseeId + '\'' +
                ", liveId=" + liveId +
                ", playBack=" + playBack +
                ", playBackEndTime='" + playBackEndTime + '\'' +
                ", playBackStartTime='" + playBackStartTime + '\'' +
                ", playBackTime=" + playBackTime +
                ", playbackItems=" + playbackItems +
                ", progress=" + progress +
                ", studentToken='" + studentToken + '\'' +
                ", totalTime=" + totalTime +
                ", mtLiveToken='" + mtLiveToken + '\'' +
                ", fileSize=" + fileSize +
                ", webcastId=" + webcastId +
                '}';
    }
}
