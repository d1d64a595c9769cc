/*
 * Holds the details of one course module as a serializable bean. These cover the module's own id,
 * name, type and sequence, the goods and catalog it belongs to, counts of lives and videos with
 * how many are finished, and predicted start and end dates. It also holds teacher data, nested
 * lists of lives and videos, the last watch record and the live currently running. Every member is
 * a plain accessor except toString, which renders most fields as text. Nothing keeps the fields
 * consistent with one another; callers fill them through setters.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.WatchRecordVo;
import com.draremex.academy.network.databean.TeacherVo;

/**
 * Java serialization of an instance succeeds only if the objects held in its reference fields are
 * themselves serializable. These include the teachers, lives, videos, watch record and current
 * live.
 */
public class GoodsModuleDetail implements Serializable {

    private int categoryId;
    private String complete;
    /**
     * createDate is a long, while every other date here, such as predictStartDate or suitableDate,
     * is a String that is stored without parsing or format checks.
     */
    private long createDate;
    /**
     * The finished counts and the totals are independent fields. Nothing ties finishLiveTotal to
     * liveTotal, finishVideoTotal to videoTotal, or either total to the size of lives or videos,
     * so a module can report counts that differ from its lists.
     */
    private int finishLiveTotal;
    private int finishVideoTotal;
    private int goodsCatalogId;
    private String goodsCatalogName;
    private int goodsId;
    private String goodsName;
    private WatchRecordVo lastWatchRecord;
    private String lectureUrl;
    private String lectureUrlMerge;
    private int liveTotal;
    /**
     * lives, videos and teacherList may be null and are stored and returned by reference, so
     * editing a list obtained from a getter changes this object.
     */
    private List<LiveByTrackVo> lives;
    private int moduleId;
    private String moduleName;
    private boolean newModule;
    /**
     * onLiving and lastWatchRecord each hold a single nested object and stay null until their
     * setters are called.
     */
    private LiveVo onLiving;
    private float planClassHour;
    private String predictEndDate;
    private String predictLiveEndDate;
    private String predictLiveStartDate;
    private String predictStartDate;
    private int progress;
    private int sequence;
    private String suitableDate;
    /**
     * teacher, teacherName and teacherList are set separately, and setting one does not update the
     * others. A module can therefore carry a teacherName that matches no entry in teacherList.
     */
    private TeacherVo teacher;
    private String teacherName;
    /**
     * type, progress and sequence are raw ints with no range checks, so every value a caller
     * passes is kept as is.
     */
    private int type;
    private int videoTotal;
    private String videoUrl;
    private List<VideoVo> videos;
    /**
     * This purchased flag belongs to the module alone, and nothing here links it to any purchase
     * state held elsewhere.
     */
    private boolean purchased;
    private List<TeacherVo> teacherList;
    private boolean huDongFlag;

    public boolean isHuDongFlag() {
        return huDongFlag;
    }

    public void setHuDongFlag(boolean huDongFlag) {
        this.huDongFlag = huDongFlag;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getFinishLiveTotal() {
        return finishLiveTotal;
    }

    public void setFinishLiveTotal(int finishLiveTotal) {
        this.finishLiveTotal = finishLiveTotal;
    }

    public int getFinishVideoTotal() {
        return finishVideoTotal;
    }

    public void setFinishVideoTotal(int finishVideoTotal) {
        this.finishVideoTotal = finishVideoTotal;
    }

    public int getGoodsCatalogId() {
        return goodsCatalogId;
    }

    public void setGoodsCatalogId(int goodsCatalogId) {
        this.goodsCatalogId = goodsCatalogId;
    }

    public String getGoodsCatalogName() {
        return goodsCatalogName;
    }

    public void setGoodsCatalogName(String goodsCatalogName) {
        this.goodsCatalogName = goodsCatalogName;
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

    public WatchRecordVo getLastWatchRecord() {
        return lastWatchRecord;
    }

    public void setLastWatchRecord(WatchRecordVo lastWatchRecord) {
        this.lastWatchRecord = lastWatchRecord;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getLectureUrlMerge() {
        return lectureUrlMerge;
    }

    public void setLectureUrlMerge(String lectureUrlMerge) {
        this.lectureUrlMerge = lectureUrlMerge;
    }

    public int getLiveTotal() {
        return liveTotal;
    }

    public void setLiveTotal(int liveTotal) {
        this.liveTotal = liveTotal;
    }

    public List<LiveByTrackVo> getLives() {
        return lives;
    }

    public void setLives(List<LiveByTrackVo> lives) {
        this.lives = lives;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isNewModule() {
        return newModule;
    }

    public void setNewModule(boolean newModule) {
        this.newModule = newModule;
    }

    public LiveVo getOnLiving() {
        return onLiving;
    }

    public void setOnLiving(LiveVo onLiving) {
        this.onLiving = onLiving;
    }

    public float getPlanClassHour() {
        return planClassHour;
    }

    public void setPlanClassHour(float planClassHour) {
        this.planClassHour = planClassHour;
    }

    public String getPredictEndDate() {
        return predictEndDate;
    }

    public void setPredictEndDate(String predictEndDate) {
        this.predictEndDate = predictEndDate;
    }

    public String getPredictLiveEndDate() {
        return predictLiveEndDate;
    }

    public void setPredictLiveEndDate(String predictLiveEndDate) {
        this.predictLiveEndDate = predictLiveEndDate;
    }

    public String getPredictLiveStartDate() {
        return predictLiveStartDate;
    }

    public void setPredictLiveStartDate(String predictLiveStartDate) {
        this.predictLiveStartDate = predictLiveStartDate;
    }

    public String getPredictStartDate() {
        return predictStartDate;
    }

    public void setPredictStartDate(String predictStartDate) {
        this.predictStartDate = predictStartDate;
    }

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

    public String getSuitableDate() {
        return suitableDate;
    }

    public void setSuitableDate(String suitableDate) {
        this.suitableDate = suitableDate;
    }

    public TeacherVo getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherVo teacher) {
        this.teacher = teacher;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<VideoVo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoVo> videos) {
        this.videos = videos;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public List<TeacherVo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherVo> teacherList) {
        this.teacherList = teacherList;
    }

    @Override
    public String toString() {
        // String concatenation prints unset objects as null and renders teacher, lastWatchRecord,
        // onLiving and the lists through their own toString. lectureUrlMerge, purchased,
        // teacherList and huDongFlag are not included, and createDate is wrapped in quotes
        // although it is a number. goodsCatalogId appears under the label goodsCatelogId, so text
        // searches over this output must use that spelling.
        return "GoodsModuleDetail{" +
                "categoryId=" + categoryId +
                ", complete='" + complete + '\'' +
                ", createDate='" + createDate + '\'' +
                ", finishLiveTotal=" + finishLiveTotal +
                ", finishVideoTotal=" + finishVideoTotal +
                ", goodsCatelogId=" + goodsCatalogId +
                ", goodsCatalogName='" + goodsCatalogName + '\'' +
                ", goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", lastWatchRecord=" + lastWatchRecord +
                ", lectureUrl='" + lectureUrl + '\'' +
                ", liveTotal=" + liveTotal +
                ", lives=" + lives +
                ", moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", newModule=" + newModule +
                ", onLiving=" + onLiving +
                ", planClassHour=" + planClassHour +
                ", predictEndDate='" + predictEndDate + '\'' +
                ", predictLiveEndDate='" + predictLiveEndDate + '\'' +
                ", predictLiveStartDate='" + predictLiveStartDate + '\'' +
                ", predictStartDate='" + predictStartDate + '\'' +
                ", progress=" + progress +
                ", sequence=" + sequence +
                ", suitableDate='" + suitableDate + '\'' +
                ", teacher=" + teacher +
                ", teacherName='" + teacherName + '\'' +
                ", type=" + type +
                ", videoTotal=" + videoTotal +
                ", videoUrl='" + videoUrl + '\'' +
                ", videos=" + videos +
                '}';
    }
}
