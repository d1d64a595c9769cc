/*
 * Stores per-user viewing records in an ORMLite table, tying a check-in task id and a media id to
 * tt and a playback position.
 */
package com.draremex.academy.clockin.bean;

import com.google.gson.annotations.Expose;
import com.draremex.academy.common.SharedSession;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 打卡&专业课时长  请求封装bean
 */
@DatabaseTable(tableName = "ClockInDurationRecordBean")
public final class ClockInDurationRecordBean {

    @Expose(deserialize = false)
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Starts at -1 both in Java and as the column default, and the constructor then overwrites it.
     */
    @DatabaseField(defaultValue = "-1")
    private long uid = -1;

    @DatabaseField
    private int clockInTaskId = -1;

    @DatabaseField
    private long mediaId = -1;

    @DatabaseField(defaultValue = "-1")
    private int tt = -1;

    /**
     * 播放进度
     */
    @DatabaseField(defaultValue = "-1")
    private Integer lookTime = -1;

    public ClockInDurationRecordBean() {
        // Each new record, including one ORMLite builds when reading a row, first takes the uid of
        // the current session user. For rows read back, the stored column value then replaces it.
        final SharedSession instance = SharedSession.getInstance();
        uid = instance.getUid();
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getUid() {
        return uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final int getClockInTaskId() {
        return clockInTaskId;
    }

    public final void setClockInTaskId(int clockInTaskId) {
        this.clockInTaskId = clockInTaskId;
    }

    public final long getMediaId() {
        return mediaId;
    }

    public final void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public final int getTt() {
        return tt;
    }

    public final void setTt(int tt) {
        this.tt = tt;
    }

    public final Integer getLookTime() {
        return lookTime;
    }

    public final void setLookTime(Integer lookTime) {
        this.lookTime = lookTime;
    }

    @Override
    public String toString() {
        return "ClockInDurationRecordBean(uid=" + this.uid + ", tt=" + this.tt + ", mediaId=" + this.mediaId + ", clockInTaskId=" + this.clockInTaskId + ",lookTime=" + this.lookTime + ")";
    }
}
