/*
 * Maps one row of the ORMLite table named "LiveDownload" to an object describing a downloaded
 * playback: its download status, size, progress and location on disk, and the goods, subject,
 * module and category it belongs to. Fields marked @DatabaseField are columns, and playbackUrlId
 * is the primary key. The counters, child list, selection flag and downloading flag have no
 * annotation and live only in memory. compareTo orders by parentId, while equals and hashCode look
 * only at playbackId, so sorting and equality group objects differently.
 */
package com.draremex.academy.databean;

import com.draremex.academy.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;

@DatabaseTable(tableName = "LiveDownload")
public class LiveDownloadOld implements Serializable, Comparable<LiveDownloadOld> {

    /**
     * True exactly when moduleId is 0; any other value, negative included, gives false.
     */
    public boolean isPublicOrOld() {
        return moduleId == 0;
    }

    /**
     * Returns parentName when StringUtils.isBlank(moduleName) holds and moduleName otherwise;
     * getModuleNameOriginal gives the raw column value.
     */
    public String getModuleName() {
        return StringUtils.isBlank(moduleName) ? parentName : moduleName;
    }

    /**
     * Appends "/record.xml" to path: a path of "dir" gives "dir/record.xml", a path ending in "/"
     * gives a double slash, and a null path gives "null/record.xml".
     */
    public String getPlayPath() {
        return path + "/record.xml";
    }


    /**
     * Orders by parentId, highest first: an object with parentId 3 compared against one with 7
     * returns 1, so sorting [3, 7] yields [7, 3]; equal parentIds return 0. The argument must not
     * be null.
     */
    @Override
    public int compareTo(LiveDownloadOld live) {
        if (live.getParentId() > this.getParentId()) {
            return 1;
        } else {
            if (live.getParentId() < this.getParentId()) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Equality checks the runtime class and then playbackId alone, so two objects with different
     * playbackUrlId, the primary key, but the same playbackId are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // plain LiveDownloadOld.
        if (o == null || getClass() != o.getClass()) return false;

        LiveDownloadOld that = (LiveDownloadOld) o;

        if (playbackId != that.playbackId) return false;

        return true;
    }

    /**
     * Returns playbackId, matching equals, so hash-based sets collapse entries that share a
     * playbackId.
     */
    @Override
    public int hashCode() {
        return playbackId;
    }

    @DatabaseField
    private int liveId;

    @DatabaseField
    private String genseeId;

    @DatabaseField
    private int playbackId;

    @DatabaseField
    private String playbackToken;

    /**
     * ORMLite's id-based queries, updates and deletes match rows on this String, so distinct rows
     * need distinct values.
     */
    @DatabaseField(id = true)
    private String playbackUrlId;

    @DatabaseField
    private int webcastId;

    /**
     * New objects start as NOT_DOWNLOAD, and ORMLite overwrites this with the stored value when
     * loading a row; by default ORMLite stores an enum by its constant name.
     */
    @DatabaseField
    private DownloadStatus status = DownloadStatus.NOT_DOWNLOAD;

    /**
     * Starts at -1 rather than 0 for objects built in code; rows read back carry the stored value
     * instead.
     */
    @DatabaseField
    private long size = -1;

    /**
     * precent and progress are separate int columns; no method here computes one from the other or
     * from size.
     */
    @DatabaseField
    private int precent;

    @DatabaseField
    private int progress;// 进度

    @DatabaseField
    private long time;

    /**
     * Kept as a String column, separate from the long time column; nothing here converts between
     * them.
     */
    @DatabaseField
    private String sTime;

    @DatabaseField
    private int year;

    //直播回放名称
    @DatabaseField
    private String name;

    /**
     * parentId drives compareTo, and parentName is the fallback in getModuleName.
     */
    @DatabaseField
    private int parentId;

    @DatabaseField
    private String parentName;

    //老版本设置模块名字，和模块id不匹配，要取模块名字就用parentName
    //如果有值，是指新版本模块的名称（公开课与旧数据因为模块名字不会有旧数据，同时设计为0）
    @DatabaseField
    private int moduleId;

    //模块名字
    @DatabaseField
    private String moduleName;

    //科目模块的category
    @DatabaseField
    private int categoryId;
    @DatabaseField
    private String categoryName;


    /**
     * The goods, subject and category ids are stored as given; none of them takes part in equals,
     * hashCode or compareTo.
     */
    @DatabaseField
    private int goodsId;

    @DatabaseField
    private String goodsName;

    @DatabaseField
    private int subjectId;

    @DatabaseField
    private String subjectName;

    /**
     * Prefix for getPlayPath, which appends "/record.xml" to it.
     */
    @DatabaseField
    private String path; // 文件地址

    //下载视频的进度
    private int downloadedCount;
    private int downloadingCount;
    private long downloadedTotalSize;

    /**
     * Not a column; holds the LiveDownload children passed to setChildList and is null until then.
     */
    private List<LiveDownload> mChildList;

    /**
     * selected and isDownloading are memory-only flags, false on every freshly loaded object.
     */
    private boolean selected;

    private boolean isDownloading;

    @DatabaseField
    private String lectureUrl;

    @DatabaseField
    private String speakerId;

    @DatabaseField
    private String speaker;
    @DatabaseField
    private String teacherImg;

    /**
     * serviceProvider and type are raw int columns with no range check here.
     */
    @DatabaseField
    private int serviceProvider;
    @DatabaseField
    private int type;


    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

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

    public int getWebcastId() {
        return webcastId;
    }

    public void setWebcastId(int webcastId) {
        this.webcastId = webcastId;
    }


    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Returns moduleName as stored, without the parentName fallback that getModuleName applies.
     */
    public String getModuleNameOriginal() {
        return moduleName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    public long getDownloadedTotalSize() {
        return downloadedTotalSize;
    }

    public void setDownloadedTotalSize(long downloadedTotalSize) {
        this.downloadedTotalSize = downloadedTotalSize;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this object.
     */
    public List<LiveDownload> getChildList() {
        return mChildList;
    }

    public void setChildList(List<LiveDownload> childList) {
        mChildList = childList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public int getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(int serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists every column and memory-only field, and mChildList expands through each child's own
     * toString, so the output grows with the number of children.
     */
    @Override
    public String toString() {
        return "LiveDownload{" +
                "liveId=" + liveId +
                ", genseeId='" + genseeId + '\'' +
                ", playbackId=" + playbackId +
                ", playbackToken='" + playbackToken + '\'' +
                ", playbackUrlId='" + playbackUrlId + '\'' +
                ", webcastId=" + webcastId +
                ", status=" + status +
                ", size=" + size +
                ", precent=" + precent +
                ", progress=" + progress +
                ", time=" + time +
                ", sTime='" + sTime + '\'' +
                ", year=" + year +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", parentName='" + parentName + '\'' +
                ", moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", path='" + path + '\'' +
                ", lectureUrl='" + lectureUrl + '\'' +
                ", speakerId='" + speakerId + '\'' +
                ", speaker='" + speaker + '\'' +
                ", teacherImg='" + teacherImg + '\'' +
                ", serviceProvider=" + serviceProvider +
                ", type=" + type +
                ", isDownloading=" + isDownloading +
                ", downloadedCount=" + downloadedCount +
                ", downloadingCount=" + downloadingCount +
                ", downloadedTotalSize=" + downloadedTotalSize +
                ", mChildList=" + mChildList +
                ", selected=" + selected +
                '}';
    }
}
