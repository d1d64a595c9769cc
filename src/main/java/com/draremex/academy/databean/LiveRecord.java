/*
 * Holds one watching session of a live or recorded lesson as a row in the ORMLite table
 * "LiveRecord", with the watched range, the join and leave times, and an upload status. The
 * ten-argument constructor fills in the session data, takes the category from SharedSession and
 * starts the status at STATUS_INIT. The webcast and playback ids are filled in afterwards by one
 * of the three setters that copy them from a download, a webcast or a playback item. equals and
 * hashCode compare the same set of fields, so records can be matched in hashed collections.
 */
package com.draremex.academy.databean;

import com.draremex.academy.common.SharedSession;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;
import com.draremex.academy.network.databean.WebcastVo;

@DatabaseTable(tableName = "LiveRecord")
public class LiveRecord implements Serializable {
    /**
     * Upload states kept in the status column, running from 0 (not yet sent) to 3 (sent). Only the
     * constructor sets one of them itself, to STATUS_INIT; any later change goes through
     * setStatus.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_UPLOAD_FAILED = 2;
    public static final int STATUS_UPLOAD_SUCCESS = 3;

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_LIVE_PLAYBACK = 1;

    /**
     * Has the same value as TYPE_LIVE_PLAYBACK (1), so a stored 1 cannot tell the cached and
     * non-cached playback cases apart.
     */
    public static final int TYPE_LIVE_PLAYBACK_CACHE = TYPE_LIVE_PLAYBACK;

    /**
     * The two values are not consecutive (3 and 0), so code that branches on them must compare
     * exact values, not ranges.
     */
    public static final int SDK_TYPE_ZALREREX = 3;
    public static final int SDK_TYPE_GENSEE = 0;

    /**
     * ORMLite assigns this key when the row is inserted, so a new instance has id 0 until it has
     * been created in the database.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int liveId;

    @DatabaseField
    private int webcastId;

    @DatabaseField
    private int playBackId;

    @DatabaseField
    private String playbackUrlId;

    // 观看该段直播起始编号
    @DatabaseField
    private int watchStart;

    // 观看该段直播终止编号
    @DatabaseField
    private int watchEnd;

    // 观看直播进入时间
    @DatabaseField
    private long joinTime;

    // 观看直播离开时间
    @DatabaseField
    private long leaveTime;

    // 此浏览记录是哪个分类的
    @DatabaseField
    private int categoryId;

    // 直播总秒数
    @DatabaseField
    private int totalTime;

    // 观看总秒数（该条数据的结束编号减去起始编号）
    @DatabaseField
    private int totalLiveTime;

    // 直播类型 ,0:直播 1:录播
    @DatabaseField
    private int webcastType;

    // 当为录播时 是否为回放
    @DatabaseField
    private boolean isAudi;

    // 几方直播
    @DatabaseField
    private int liveWay;

    @DatabaseField
    private int status;

    public LiveRecord() {
    }

    /**
     * Leaves webcastId, playBackId and isAudi at their defaults (0, 0, false); call
     * setDownloadInfo, setWebcastInfo or setPlayBackEntity afterwards to fill in the ids.
     */
    public LiveRecord(int liveId, String playbackUrlId, int totalTime, int totalLiveTime, int watchStart,
                      int watchEnd, long joinTime, long leaveTime, int webcastType, int liveWay) {
        this.liveId = liveId;
        this.playbackUrlId = playbackUrlId;
        this.watchStart = watchStart;
        this.watchEnd = watchEnd;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
        // Reads the category from the shared session when the record is built, so it is the
        // category current at creation, not at upload.
        categoryId = SharedSession.getInstance().getCategoryId();
        this.totalTime = totalTime;
        this.totalLiveTime = totalLiveTime;
        this.webcastType = webcastType;
        this.liveWay = liveWay;
        // Every new record starts as not uploaded, whatever the caller passed.
        status = STATUS_INIT;
    }

    /**
     * A null argument leaves both ids unchanged rather than clearing them. Sets both webcastId and
     * playBackId.
     */
    public void setDownloadInfo(LiveDownload liveDownload) {
        if (liveDownload != null) {
            webcastId = liveDownload.getWebcastId();
            playBackId = liveDownload.getPlaybackId();
        }
    }

    /**
     * Sets only webcastId; playBackId keeps its earlier value, which suits a live session that has
     * no playback. Null is ignored.
     */
    public void setWebcastInfo(WebcastVo webcastVo) {
        if (webcastVo != null) {
            webcastId = webcastVo.getWebcastId();
        }
    }

    /**
     * Same as setDownloadInfo, but the ids come from a playback item from the network layer; null
     * changes nothing.
     */
    public void setPlayBackEntity(WebcastPlaybackItemVo webcastPlaybackItemVo) {
        if (webcastPlaybackItemVo != null) {
            webcastId = webcastPlaybackItemVo.getWebcastId();
            playBackId = webcastPlaybackItemVo.getPlaybackId();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(int webcastId) {
        this.webcastId = webcastId;
    }

    public int getPlayBackId() {
        return playBackId;
    }

    public void setPlayBackId(int playBackId) {
        this.playBackId = playBackId;
    }

    public String getPlaybackUrlId() {
        return playbackUrlId;
    }

    public void setPlaybackUrlId(String playbackUrlId) {
        this.playbackUrlId = playbackUrlId;
    }

    public int getWatchStart() {
        return watchStart;
    }

    public void setWatchStart(int watchStart) {
        this.watchStart = watchStart;
    }

    public int getWatchEnd() {
        return watchEnd;
    }

    public void setWatchEnd(int watchEnd) {
        this.watchEnd = watchEnd;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getWebcastType() {
        return webcastType;
    }

    public void setWebcastType(int webcastType) {
        this.webcastType = webcastType;
    }

    public int getTotalLiveTime() {
        return totalLiveTime;
    }

    public void setTotalLiveTime(int totalLiveTime) {
        this.totalLiveTime = totalLiveTime;
    }

    public boolean isAudi() {
        return isAudi;
    }

    public void setAudi(boolean isAudi) {
        this.isAudi = isAudi;
    }

    public int getLiveWay() {
        return liveWay;
    }

    public void setLiveWay(int liveWay) {
        this.liveWay = liveWay;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public String toString() {
        return "LiveRecord{" + "id=" + id + ", liveId=" + liveId + ", webcastId=" + webcastId + ", playBackId="
                + playBackId + ", playbackUrlId='" + playbackUrlId + '\'' + ", watchStart=" + watchStart
                + ", watchEnd=" + watchEnd + ", joinTime=" + joinTime + ", leaveTime=" + leaveTime + ", categoryId="
                + categoryId + ", totalTime=" + totalTime + ", totalLiveTime=" + totalLiveTime + ", webcastType="
                + webcastType + ", isAudi=" + isAudi + ", liveWay=" + liveWay + ", status=" + status + '}';
    }

    /**
     * Compares the generated id, the four other id fields, the watch range, times, category,
     * totalTime, webcastType, liveWay and playbackUrlId. status, isAudi and totalLiveTime are not
     * compared, so changing the upload status keeps a record equal to its earlier copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LiveRecord that = (LiveRecord) o;

        if (id != that.id) {
            return false;
        }
        if (liveId != that.liveId) {
            return false;
        }
        if (webcastId != that.webcastId) {
            return false;
        }
        if (playBackId != that.playBackId) {
            return false;
        }
        if (watchStart != that.watchStart) {
            return false;
        }
        if (watchEnd != that.watchEnd) {
            return false;
        }
        if (joinTime != that.joinTime) {
            return false;
        }
        if (leaveTime != that.leaveTime) {
            return false;
        }
        if (categoryId != that.categoryId) {
            return false;
        }
        if (totalTime != that.totalTime) {
            return false;
        }
        if (webcastType != that.webcastType) {
            return false;
        }
        if (liveWay != that.liveWay) {
            return false;
        }
        // Two null playbackUrlId values count as equal; otherwise String.equals decides.
        return playbackUrlId != null ? playbackUrlId.equals(that.playbackUrlId) : that.playbackUrlId == null;

    }

    /**
     * Uses the same fields as equals, so equal records always hash alike. Each step multiplies by
     * 31 and adds the next field.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + liveId;
        result = 31 * result + webcastId;
        result = 31 * result + playBackId;
        result = 31 * result + (playbackUrlId != null ? playbackUrlId.hashCode() : 0);
        result = 31 * result + watchStart;
        result = 31 * result + watchEnd;
        // Folds a long into an int by XOR-ing its high 32 bits into its low 32 bits. For example,
        // joinTime 0x100000003 gives 1 ^ 3 = 2.
        result = 31 * result + (int) (joinTime ^ (joinTime >>> 32));
        result = 31 * result + (int) (leaveTime ^ (leaveTime >>> 32));
        result = 31 * result + categoryId;
        result = 31 * result + totalTime;
        result = 31 * result + webcastType;
        result = 31 * result + liveWay;
        return result;
    }
}
