/*
 * Holds one class module of a purchased goods item as delivered by the network layer: live and
 * video progress counts, planned dates, teacher data and the live session now running. Apart from
 * plain accessors, two getters derive values. getTeacherUrl reads only the first entry of
 * teacherList, and getSuitableDateInt turns the suitableDate string into an int, with a fixed
 * fallback. Lombok produces the setter for newModule, while the other accessors are written out by
 * hand. There is no shared state and no required call order, since each getter reads its own
 * fields independently.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class GoodsModuleVo implements Serializable {
    int goodsCatalogId;
    int goodsId;
    int categoryId;
    String complete;// 完成率 小于1
    int finishLiveTotal;// 已完成直播数
    int finishVideoTotal;// 已完成视频数
    int liveTotal;// 直播总数
    int videoTotal;// 视频总数
    String lectureUrl;
    int moduleId;// 班级id(模块Id)
    String moduleName;// 班级名称（模块名称）
    /**
     * A float, so class hours can be fractional, for example 1.5.
     */
    float planClassHour; // 课时数
    String predictLiveEndDate;// 预计直播结束时间
    String predictLiveStartDate;// 预计直播开始时间
    String predictStartDate;
    String predictEndDate;
    int progress;//课程进度
    int sequence;
    /**
     * Lombok generates setNewModule(boolean) from this annotation, and the matching getter is the
     * hand-written isNewModule below.
     */
    @Setter
    boolean newModule;
    String suitableDate;// 适合年级
    boolean needShowTag;
    String teacherName;
    /**
     * Lombok does not generate a method that already exists, so the explicit getTeacherList and
     * setTeacherList further down are the ones in effect.
     */
    @Setter
    @Getter
    private List<TeacherVo> teacherList;
    int type;
    String videoUrl;
    LiveVo onLiving;// 当前直播
    /**
     * Returns the image URL of the first teacher only. It returns null when ListUtils.isEmpty
     * reports the list as empty, or when the first entry itself is null.
     */
    public String getTeacherUrl() {
        if(ListUtils.isEmpty(teacherList)){
            return null;
        }
        // Only index 0 is consulted, so a null first entry gives null even if later teachers
        // exist. For example, [null, teacherB] yields null rather than teacherB's image.
        TeacherVo teacherVo = teacherList.get(0);
        if (null != teacherVo) {
         return   teacherVo.getImgUrl();
        }
        return null ;
    }

    public String getPredictStartDate() {
        return predictStartDate;
    }

    public void setPredictStartDate(String predictStartDate) {
        this.predictStartDate = predictStartDate;
    }

    public String getPredictEndDate() {
        return predictEndDate;
    }

    public void setPredictEndDate(String predictEndDate) {
        this.predictEndDate = predictEndDate;
    }

    public boolean isNewModule() {
        return newModule;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsCatalogId() {
        return goodsCatalogId;
    }

    public void setGoodsCatalogId(int goodsCatalogId) {
        this.goodsCatalogId = goodsCatalogId;
    }

    public LiveVo getOnLiving() {
        return onLiving;
    }

    public void setOnLiving(LiveVo onLiving) {
        this.onLiving = onLiving;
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

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public int getLiveTotal() {
        return liveTotal;
    }

    public void setLiveTotal(int liveTotal) {
        this.liveTotal = liveTotal;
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

    public float getPlanClassHour() {
        return planClassHour;
    }

    public void setPlanClassHour(float planClassHour) {
        this.planClassHour = planClassHour;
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

    // 解析失败或为空时默认2018
    public int getSuitableDateInt() {
        // Blank input skips parsing and error reporting and goes straight to the default.
        if (StringUtils.isNotBlank(suitableDate)) {
            try {
                // Integer.parseInt accepts only an optional sign and digits, so "2020" gives 2020,
                // while "2020 " or "2020级" throws.
                return Integer.parseInt(suitableDate);
            } catch (NumberFormatException e) {
                // On a parse failure the exception message is reported under ERROR_TYPE_TOOLS, and
                // control falls through to the default. For example, "abc" is reported and 2018 is
                // returned.
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS, e.getMessage());
            }
        }
        return 2018;
    }

    public void setSuitableDate(String suitableDate) {
        this.suitableDate = suitableDate;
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

    public boolean isNeedShowTag() {
        return needShowTag;
    }

    public void setNeedShowTag(boolean needShowTag) {
        this.needShowTag = needShowTag;
    }

    public List<TeacherVo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherVo> teacherList) {
        this.teacherList = teacherList;
    }

    @Override
    public String toString() {
        // Leaves out predictStartDate, predictEndDate, newModule and teacherList, so output from
        // this method does not show those values.
        return "GoodsModuleVo{" +
                "goodsCatalogId=" + goodsCatalogId +
                ", goodsId=" + goodsId +
                ", categoryId=" + categoryId +
                ", complete='" + complete + '\'' +
                ", finishLiveTotal=" + finishLiveTotal +
                ", finishVideoTotal=" + finishVideoTotal +
                ", liveTotal=" + liveTotal +
                ", videoTotal=" + videoTotal +
                ", lectureUrl='" + lectureUrl + '\'' +
                ", moduleId=" + moduleId +
                ", moduleName='" + moduleName + '\'' +
                ", planClassHour=" + planClassHour +
                ", predictLiveEndDate='" + predictLiveEndDate + '\'' +
                ", predictLiveStartDate='" + predictLiveStartDate + '\'' +
                ", progress=" + progress +
                ", sequence=" + sequence +
                ", suitableDate='" + suitableDate + '\'' +
                ", needShowTag=" + needShowTag +
                ", teacherName='" + teacherName + '\'' +
                ", type=" + type +
                ", videoUrl='" + videoUrl + '\'' +
                ", onLiving=" + onLiving +
                '}';
    }
}
