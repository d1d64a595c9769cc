package com.draremex.academy.network.databean;

import com.draremex.academy.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * What every download row holds, whether a recorded video or audio (VideoDownload) or a live
 * playback (LiveDownload): the file, its status and progress, the watch position, and the course it
 * belongs to (category, goods, subject, module, parent). The subclasses are ORMLite tables and these
 * fields are their columns; the fields are public because the players read them directly. The list
 * screens also keep selection and summary values here, which are not stored.
 */
public class BaseDownload implements Serializable {

    /** File or folder of the download. */
    @DatabaseField
    public String path;

    @DatabaseField
    public String name;

    /** Size in bytes. */
    @DatabaseField
    public long fileSize;

    @DatabaseField
    public DownloadStatus downloadStatus;

    @DatabaseField
    public DownloadType downloadType;

    /** When the download was added, epoch ms. */
    @DatabaseField
    public long downloadTime;

    /** Percent done, 0-100. */
    @DatabaseField
    public int precent;

    /** Bytes written so far. */
    @DatabaseField
    public long downloadProgress;

    /** Watch position. */
    @DatabaseField
    public long progress;

    /** Watch position reported by the server when the download was added. */
    @DatabaseField
    public long progressTime;

    /** Duration. */
    @DatabaseField
    public long totalTime;

    @DatabaseField
    public int year;

    @DatabaseField
    public int categoryId;

    @DatabaseField
    public String categoryName;

    @DatabaseField
    public int goodsId;

    @DatabaseField
    public String goodsName;

    @DatabaseField
    public int subjectId;

    @DatabaseField
    public String subjectName;

    /** 0 for public courses and rows of old versions, which have no module. */
    @DatabaseField
    public int moduleId;

    @DatabaseField
    public String moduleName;

    @DatabaseField
    public int parentId;

    @DatabaseField
    public String parentName;

    @DatabaseField
    public int examCount;

    @DatabaseField
    public String teacherName;

    @DatabaseField
    public String lectureUrl;

    /** Live downloads: the chat mode of the live. */
    @DatabaseField
    public int reservedInt1;

    /** Live downloads: the playback token. */
    @DatabaseField
    public String reservedStr1;

    private boolean selected;
    private boolean downloading;
    private int downloadingCount;
    private int downloadedCount;
    private long downloadedTotalSize;

    /**
     * True for public courses and rows of old versions, which have no module.
     */
    public boolean isPublicOrOld() {
        return moduleId == 0;
    }

    /**
     * The module name, or the parent name when the module name is blank.
     */
    public String getModuleName() {
        return StringUtils.isBlank(moduleName) ? parentName : moduleName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public DownloadType getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(DownloadType downloadType) {
        this.downloadType = downloadType;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public long getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(long downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(long progressTime) {
        this.progressTime = progressTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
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

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public int getReservedInt1() {
        return reservedInt1;
    }

    public void setReservedInt1(int reservedInt1) {
        this.reservedInt1 = reservedInt1;
    }

    public String getReservedStr1() {
        return reservedStr1;
    }

    public void setReservedStr1(String reservedStr1) {
        this.reservedStr1 = reservedStr1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public long getDownloadedTotalSize() {
        return downloadedTotalSize;
    }

    public void setDownloadedTotalSize(long downloadedTotalSize) {
        this.downloadedTotalSize = downloadedTotalSize;
    }

    @Override
    public String toString() {
        return "BaseDownload{name='" + name + "', path='" + path + "', status=" + downloadStatus
                + ", type=" + downloadType + ", precent=" + precent + ", fileSize=" + fileSize + '}';
    }
}
