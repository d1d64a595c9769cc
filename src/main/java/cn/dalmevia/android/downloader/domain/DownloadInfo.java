/*
 * ORMLite maps each stored field to a column of the same name, so renaming a stored field changes
 * the column it reads and writes. The stored fields hold the download's identity (id, vid,
 * liveId), the source and target of the file (url, realUrl, path, exterPath), its progress (size,
 * progress, precent, status) and where it sits in the course tree (goods, subject, parent,
 * category, year). The remaining fields are memory-only. ORMLite neither writes them nor fills
 * them, so a record read back starts with them at their Java defaults.
 */
package cn.dalmevia.android.downloader.domain;

import cn.dalmevia.android.downloader.callback.AbstractCallback;

import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.domain.Live;
import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One download of the older generation (a video, a live recording, its PPT or its reading material),
 * stored by ORMLite in the table DownloadInfo (DBHelper/DBController query its columns by these field
 * names). The callback, the last exception, the counts and the selection state live only in memory.
 */
@DatabaseTable(tableName = "DownloadInfo")
public class DownloadInfo extends BaseDBBean {

    /** What is downloaded. */
    public enum DownloadType {
        /**
         * ORMLite stores these constants by name by default, so renaming or removing one breaks
         * the reading of rows that hold the old name.
         */
        VIDEO, LIVE, PPT, READER
    }

    /**
     * id = true makes this the primary key, but it is not generated: the caller assigns it before
     * storing, and a second record with the same id collides with the first row.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private int vid;

    @DatabaseField
    private String liveId;

    @DatabaseField
    private String name;

    @DatabaseField
    private String url;

    @DatabaseField
    private String realUrl;

    @DatabaseField
    private String path;

    @DatabaseField
    private String exterPath;

    @DatabaseField
    private long size;

    @DatabaseField
    private long progress;

    /**
     * Stored by enum name, like type; the constructor starts new records at WAITING.
     */
    @DatabaseField
    private DownloadStatus status;

    @DatabaseField
    private DownloadType type;

    /**
     * Stored next to progress and size, but nothing here computes it from them; it changes only
     * through setPrecent.
     */
    @DatabaseField
    private int precent;

    @DatabaseField
    private int goodsId;

    @DatabaseField
    private String goodsName;

    @DatabaseField
    private int subjectId;

    @DatabaseField
    private String subjectName;

    @DatabaseField
    private int parentId;

    @DatabaseField
    private String parentName;

    @DatabaseField
    private int categoryId;

    @DatabaseField
    private int year;

    @DatabaseField
    private long cTime;

    /**
     * The field is named isNew, so its column is isNew too, while its accessors are isNew() and
     * setIsNew().
     */
    @DatabaseField
    private boolean isNew;

    /** Not stored. */
    private float speed;

    /** Not stored. */
    private int otherStatus;

    /** Not stored. */
    private int totalCount;

    /** Not stored. */
    private int downloadVideoCount;

    /** Not stored. */
    private int downloadLiveCount;

    /** Not stored. */
    private boolean selected;

    /** Not stored. */
    private boolean editModel;

    /** Not stored. */
    private transient AbstractCallback callback;

    /** Not stored. */
    private transient Exception exception;

    /** Not stored. */
    private transient Live.DataEntity live;

    /** Not stored. */
    private transient CourseModuleInfo.DataEntity courseInfo;

    /** Not stored. */
    private transient VideosEntity stageVideoInfo;

    /**
     * ORMLite builds rows through this no-argument constructor and then overwrites the fields from
     * the columns. These defaults therefore matter for records made in code; records read back
     * take their stored values.
     */
    public DownloadInfo() {
        // A new record counts as a video download until setType changes it.
        type = DownloadType.VIDEO;
        status = DownloadStatus.WAITING;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExterPath() {
        return exterPath;
    }

    public void setExterPath(String exterPath) {
        this.exterPath = exterPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public DownloadType getType() {
        return type;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public long getcTime() {
        return cTime;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Zero on a record read from the table, because speed is not a column.
     */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(int otherStatus) {
        this.otherStatus = otherStatus;
    }

    /**
     * totalCount and the two download counts are not columns, so a loaded record reports zero
     * until they are set.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDownloadVideoCount() {
        return downloadVideoCount;
    }

    public void setDownloadVideoCount(int downloadVideoCount) {
        this.downloadVideoCount = downloadVideoCount;
    }

    public int getDownloadLiveCount() {
        return downloadLiveCount;
    }

    public void setDownloadLiveCount(int downloadLiveCount) {
        this.downloadLiveCount = downloadLiveCount;
    }

    /**
     * selected and editModel are not columns, so both are false on every record read back from the
     * table.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    /**
     * Null on a record read from the table until setCallback is called again.
     */
    public AbstractCallback getCallback() {
        return callback;
    }

    public void setCallback(AbstractCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the last failure only in memory: a reloaded record has null here, whatever its stored
     * status.
     */
    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * live, courseInfo and stageVideoInfo are memory-only objects, so all three are null on a
     * record read back from the table.
     */
    public Live.DataEntity getLive() {
        return live;
    }

    public void setLive(Live.DataEntity live) {
        this.live = live;
    }

    public CourseModuleInfo.DataEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseModuleInfo.DataEntity courseInfo) {
        this.courseInfo = courseInfo;
    }

    public VideosEntity getStageVideoInfo() {
        return stageVideoInfo;
    }

    public void setStageVideoInfo(VideosEntity stageVideoInfo) {
        this.stageVideoInfo = stageVideoInfo;
    }
}
