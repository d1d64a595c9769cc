/*
 * Persists one watch record per video in the VideoRecord table, keyed by video id under the column
 * name "id", so every record for a video targets the same row. A record holds start, end,
 * duration, watch time, goods id, a sync state and an innerId string. from builds a record from a
 * WatchRecordVo and calls genId afterwards, so innerId reflects the final watch time.
 */
package com.draremex.academy.network.databean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 视频播放记录表
 */

@DatabaseTable(tableName = "VideoRecord")
public class VideoRecord implements Serializable {

    /**
     * Values stored in sync; a new record starts at TYPE_SYNC through the field initializer, and
     * any other state must be set with setSync.
     */
    public static final int TYPE_SYNC = 0;
    public static final int TYPE_UN_SYNC = 1;
    public static final int TYPE_WITHOUT_SYNC = 2;

    @DatabaseField
    private int sync = TYPE_SYNC; // 同步状态 默认同步；

    @DatabaseField(columnName = "id", id = true)
    private long videoId;

    @DatabaseField
    private long watchTime;

    @DatabaseField
    private int start;

    @DatabaseField
    private int end;

    @DatabaseField
    private int duration;

    @DatabaseField
    private int goodsId;

    @DatabaseField
    private String innerId;

    public VideoRecord() {
    }

    public VideoRecord(long videoId, int start, int end, int duration, long watchDate, int goodsId) {
        this.duration = duration;
        this.end = end;
        this.videoId = videoId;
        this.start = start;
        // A watchDate of 0 is replaced by the current time; any other value is kept as is.
        this.watchTime = (watchDate == 0 ? System.currentTimeMillis() : watchDate);
        this.goodsId = goodsId;
    }

    /**
     * @return the goodsId
     */
    public int getGoodsId() {
        return goodsId;
    }

    /**
     * @param goodsId the goodsId to set
     */
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Concatenates the decimal digits of videoId and watchTime, e.g. 42 and 1000 give "421000". It
     * reads the fields at call time, so a later setVideoId or setWatchTime leaves innerId
     * unchanged until genId runs again.
     */
    public void genId() {
        this.setInnerId(String.valueOf(videoId) + String.valueOf(watchTime));
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getInnerId() {
        return innerId;
    }

    public void setInnerId(String innerId) {
        this.innerId = innerId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

    public static VideoRecord from(long vid, WatchRecordVo watchRecord, int goodsId) {
        VideoRecord videoRecord = new VideoRecord(
                vid,
                watchRecord.getWatchStart(),
                watchRecord.getWatchEnd(),
                watchRecord.getWatchDuration(),
                watchRecord.getWatchDate(),
                goodsId
        );
        videoRecord.genId();
        return videoRecord;
    }

    @Override
    public String toString() {
        return "VideoRecord{" +
                "videoId=" + videoId +
                ", watchTime=" + watchTime +
                ", setMediaSource=" + start +
                ", end=" + end +
                ", duration=" + duration +
                ", goodsId=" + goodsId +
                ", innerId='" + innerId + '\'' +
                ", sync=" + sync +
                '}';
    }
}
