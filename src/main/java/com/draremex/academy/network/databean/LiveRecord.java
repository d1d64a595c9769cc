/*
 * Stores one viewing session of a live broadcast or its playback as an ORMLite row in the
 * LiveRecord table. The full constructor records the live id, playback url id, watched range, join
 * and leave times and totals, takes the category from the current SharedSession and marks the row
 * STATUS_INIT. The webcast and playback ids are filled in afterwards from a download entry, a
 * webcast or a playback item. status then holds one of the upload state constants. equals and
 * hashCode compare the generated id and most stored fields, leaving out totalLiveTime, isAudi and
 * status.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.common.SharedSession;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "LiveRecord")
public class LiveRecord implements Serializable {

    /**
     * 直播Sdk类型：gensee
     */
    public static final int SDK_TYPE_GENSEE = 0;

    /**
     * 直播Sdk类型：zalrerex
     */
    public static final int SDK_TYPE_ZALREREX = 3;

    /**
     * 直播
     */
    public static final int TYPE_LIVE = 0;

    /**
     * 直播录播
     */
    public static final int TYPE_LIVE_PLAYBACK = 1;
    /**
     * 直播录播、缓存的
     */
    public static final int TYPE_LIVE_PLAYBACK_CACHE = 1;
    /**
     * 直播默认值
     */
    public static final int STATUS_INIT = 0;
    /**
     * These are the upload states held in status. Only STATUS_INIT is set inside this class;
     * callers set the others through setStatus.
     */
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_UPLOAD_FAILED = 2;
    public static final int STATUS_UPLOAD_SUCCESS = 3;
    /**
     * ORMLite assigns this when the row is created. Until then it is 0, and that value also goes
     * into equals and hashCode.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 直播id
     */
    @DatabaseField
    private int liveId;

    /**
     * 直播场次id
     */
    @DatabaseField
    private int webcastId;

    /**
     * 直播回放id
     */
    @DatabaseField
    private int playBackId;

    /**
     * 回放播放的时候用的
     */
    @DatabaseField
    private String playbackUrlId;

    /**
     * 浏览开始时间
     */
    @DatabaseField
    private int watchStart;

    /**
     * 浏览结束时间
     */
    @DatabaseField
    private int watchEnd;

    /**
     * 进入直播时间
     */
    @DatabaseField
    private long joinTime;

    /**
     * 离开直播时间
     */
    @DatabaseField
    private long leaveTime;

    /**
     * 分类信息
     */
    @DatabaseField
    private int categoryId;

    /**
     * 用户浏览时间
     */
    @DatabaseField
    private int totalTime;

    @DatabaseField
    private int totalLiveTime;

    /**
     * webcastType and liveWay come from the full constructor, and this class defines no values for
     * them.
     */
    @DatabaseField
    private int webcastType;

    /**
     * Neither constructor sets it, so it stays false unless setAudi is called.
     */
    @DatabaseField
    private boolean isAudi;

    @DatabaseField
    private int liveWay;

    /**
     * Persisted upload state. Neither equals nor hashCode reads it, so changing it keeps a record
     * equal to its earlier self.
     */
    @DatabaseField
    private int status;

    /**
     * ORMLite needs this no-argument constructor to build objects from rows; every field keeps its
     * default until loaded.
     */
    public LiveRecord() {

    }

    public LiveRecord(int liveId, String playbackUrlId, int totalTime, int totalLiveTime, int watchStart,
                      int watchEnd, long joinTime, long leaveTime, int webcastType, int liveWay) {
        this.liveId = liveId;
        this.playbackUrlId = playbackUrlId;
        this.watchStart = watchStart;
        this.watchEnd = watchEnd;
        this.joinTime = joinTime;
        this.leaveTime = leaveTime;
        // The category is copied from the session at construction time, so later session changes
        // do not reach this record.
        this.categoryId = SharedSession.getInstance().getCategoryId();
        this.totalTime = totalTime;
        this.totalLiveTime = totalLiveTime;
        this.webcastType = webcastType;
        this.liveWay = liveWay;
        status = STATUS_INIT;
    }

    /**
     * Null is ignored and leaves both ids as they were; otherwise webcastId and playBackId are
     * overwritten from the download entry.
     */
    public void setDownloadInfo(LiveDownload liveDownload) {
        if (null == liveDownload) {
            return;
        }
        this.webcastId = liveDownload.getWebcastId();
        this.playBackId = liveDownload.getPlaybackId();
    }

    /**
     * Only webcastId changes here, so a playBackId set earlier by one of the other two setters is
     * kept.
     */
    public void setWebcastInfo(WebcastVo webcastInfo) {
        if (null == webcastInfo) {
            return;
        }
        this.webcastId = webcastInfo.getWebcastId();
    }

    /**
     * Works like setDownloadInfo but takes its values from a playback item: null is ignored,
     * otherwise both ids are replaced.
     */
    public void setPlayBackEntity(WebcastPlaybackItemVo playBackEntity) {
        if (null == playBackEntity) {
            return;
        }
        this.webcastId = playBackEntity.getWebcastId();
        this.playBackId = playBackEntity.getPlaybackId();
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

    public void setAudi(boolean audi) {
        isAudi = audi;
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

    /**
     * Prints every stored field, including the three that equals ignores.
     */
    @Override
    public String toString() {
        return "LiveRecord{" +
                "id=" + id +
                ", liveId=" + liveId +
                ", webcastId=" + webcastId +
                ", playBackId=" + playBackId +
                ", playbackUrlId='" + playbackUrlId + '\'' +
                ", watchStart=" + watchStart +
                ", watchEnd=" + watchEnd +
                ", joinTime=" + joinTime +
                ", leaveTime=" + leaveTime +
                ", categoryId=" + categoryId +
                ", totalTime=" + totalTime +
                ", totalLiveTime=" + totalLiveTime +
                ", webcastType=" + webcastType +
                ", isAudi=" + isAudi +
                ", liveWay=" + liveWay +
                ", status=" + status +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LiveRecord that = (LiveRecord) o;

        // The generated id is compared first. A record read back from the database therefore
        // differs from an unsaved copy with the same data whose id is still 0.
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
        // This last check treats two null playbackUrlIds as equal and a null against a non-null
        // value as different.
        return playbackUrlId != null ? playbackUrlId.equals(that.playbackUrlId) : that.playbackUrlId == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the usual 31 multiplier, so equal records always
        // hash alike. Changing any of these fields after the record is put into a hash set changes
        // its hash.
        int result = id;
        result = 31 * result + liveId;
        result = 31 * result + webcastId;
        result = 31 * result + playBackId;
        result = 31 * result + (playbackUrlId != null ? playbackUrlId.hashCode() : 0);
        result = 31 * result + watchStart;
        result = 31 * result + watchEnd;
        // A long is folded to an int by xoring its high and low 32 bits, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (joinTime ^ (joinTime >>> 32));
        result = 31 * result + (int) (leaveTime ^ (leaveTime >>> 32));
        result = 31 * result + categoryId;
        result = 31 * result + totalTime;
        result = 31 * result + webcastType;
        result = 31 * result + liveWay;
        return result;
    }
}
