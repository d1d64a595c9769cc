/*
 * Holds one course module's details as a serializable bean: identity, catalog and goods links,
 * planned and live dates, progress counts, teacher data, and the lists of lives and videos. Most
 * members store and return values unchanged. suitableDate is the one shared value with behaviour.
 * Its getter falls back to a fixed literal when the value is empty, and getVideos stamps the raw
 * value onto every video as its exam year. castFromGoodsModuleDetailNew fills it together with the
 * lecture URL and module id from a GoodsModuleDetailNew, and toString builds a debug string from
 * most fields.
 */
package com.draremex.academy.network.databean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：模块详情信息
 */

public class GoodsModuleDetail implements Serializable {

    private int categoryId;
    private String complete;
    /**
     * Stored as a long, while the other dates in this class are strings; no conversion happens
     * here.
     */
    private long createDate;
    private int finishLiveTotal;
    private int finishVideoTotal;
    private int goodsCatalogId;
    private String goodsCatalogName;
    private int goodsId;
    private String goodsName;
    private String lectureUrl;
    private String lectureUrlMerge;
    private int liveTotal;
    private List<LiveByTrackVo> lives;
    private int moduleId;
    private String moduleName;
    private boolean newModule;
    private float planClassHour;
    private String predictEndDate;
    private String predictLiveEndDate;
    private String predictLiveStartDate;
    private String predictStartDate;
    /**
     * Stored as given with no range check, so any int is accepted.
     */
    private int progress;
    private int sequence;
    /**
     * Raw value. getVideos and toString read this field directly, so only getSuitableDate applies
     * the fallback.
     */
    private String suitableDate;
    private TeacherVo teacher;
    private String teacherName;
    private int type;
    private int videoTotal;
    private String videoUrl;
    private List<VideoVo> videos;
    private boolean purchased;
    private List<TeacherVo> teacherList;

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
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one returns
        // "2018". A single space is not empty and is returned as is.
        return !TextUtils.isEmpty(suitableDate) ? suitableDate : "2018";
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
        // Skips a null or empty list. Otherwise every call overwrites each video's exam year
        // again, so the most recent suitableDate always wins.
        if(videos!=null&&videos.size()!=0){
            for (VideoVo vo:videos){
                // Uses the field, not getSuitableDate, so a null or empty suitableDate is passed
                // on without the fallback. For example, with suitableDate "2020" and three videos,
                // all three get "2020".
                vo.setExamYear(suitableDate);
            }
        }
        // Returns the stored list itself, with its elements now changed in place.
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
        // Prints suitableDate raw, without the fallback, and renders the lists through their own
        // toString. lectureUrlMerge, purchased and teacherList are not included.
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
                ", lectureUrl='" + lectureUrl + '\'' +
                ", liveTotal=" + liveTotal +
                ", lives=" + lives +
                ", moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", newModule=" + newModule +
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

    /**
     * Overwrites only the lecture URL, module id and suitableDate; all other fields keep their
     * current values. gmdn must not be null, since its getters are called without a check.
     */
    public void castFromGoodsModuleDetailNew(GoodsModuleDetailNew gmdn) {
        this.setLectureUrl(gmdn.getLectureUrl());
        // The source's getId becomes this module's moduleId.
        this.setModuleId(gmdn.getId());
        // Goes through the plain setter, so a null or empty year is stored as is; the fallback
        // appears only when reading through getSuitableDate.
        this.setSuitableDate(gmdn.getSuitableYear());
    }
}
