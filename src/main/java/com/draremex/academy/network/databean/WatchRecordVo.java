/*
 * Holds one viewing record of a video: percent progress, sequence, video id and name, start and
 * end points, watch duration, and a date kept as text. Every member is a plain getter/setter pair
 * except the date, which setWatchDate stores as the given String and getWatchDate parses into a
 * long on each call.
 */
package com.draremex.academy.network.databean;

import android.text.TextUtils;

import java.io.Serializable;

public class WatchRecordVo implements Serializable {
    private int progress;//视频观看进度（百分比）
    private int sequence;
    private int videoId;
    private String videoName;
    private String watchDate;
    private int watchDuration;//观看时长
    private int watchEnd; //观看时间点，单位秒
    private int pwatchRecordId; //放的是上一次的watch_start
    private int watchStart; //观看时间点，单位秒

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns 0 for null or empty text and otherwise parses decimal text, for example "12345"
     * gives 12345L. Text such as "12a", or a number beyond the range of long, throws
     * NumberFormatException on every call, because the parsed value is not cached.
     */
    public long getWatchDate() {
        if (TextUtils.isEmpty(watchDate)) {
            return 0;
        }
        return Long.valueOf(watchDate);
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public int getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(int watchDuration) {
        this.watchDuration = watchDuration;
    }

    public int getWatchEnd() {
        return watchEnd;
    }

    public void setWatchEnd(int watchEnd) {
        this.watchEnd = watchEnd;
    }

    public int getPwatchRecordId() {
        return pwatchRecordId;
    }

    public void setPwatchRecordId(int pwatchRecordId) {
        this.pwatchRecordId = pwatchRecordId;
    }

    public int getWatchStart() {
        return watchStart;
    }

    public void setWatchStart(int watchStart) {
        this.watchStart = watchStart;
    }

    /**
     * Prints the raw watchDate text in quotes, not the parsed number, so a record with no date
     * prints watchDate='null' while getWatchDate returns 0.
     */
    @Override
    public String toString() {
        return "WatchRecordVo{" +
                "progress=" + progress +
                ", sequence=" + sequence +
                ", videoId=" + videoId +
                ", videoName='" + videoName + '\'' +
                ", watchDate='" + watchDate + '\'' +
                ", watchDuration=" + watchDuration +
                ", watchEnd=" + watchEnd +
                ", pwatchRecordId=" + pwatchRecordId +
                ", watchStart=" + watchStart +
                '}';
    }
}
