/*
 * Carries one module of a course goods item as a serializable bean: ids for category, goods,
 * catalog and module, counts of live and video lessons with how many are finished, planned and
 * predicted dates kept as strings, progress, and lecture and video links. Two methods derive
 * values instead of just returning a field: getTeacherUrl reads the image URL of the first entry
 * in teacherList, and getSuitableDateInt turns the suitableDate string into a year number with a
 * fallback. Every other member is a plain getter or setter with no checks, so values stay exactly
 * as the caller or deserializer set them.
 */
package com.draremex.academy.databean;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TeacherVo;

public class GoodsModuleVo implements Serializable {

    /**
     * Fields from here down to newModule have package-private access, so classes in this package
     * can read or write them directly without the setters; teacherList is the only private field.
     */
    int categoryId;
    String complete;
    /**
     * Finished counts are stored apart from liveTotal and videoTotal, and nothing here keeps a
     * finished count at or below its total, so any ratio built from them must guard against a
     * total of zero.
     */
    int finishLiveTotal;
    int finishVideoTotal;
    String lectureUrl;
    int liveTotal;
    int moduleId;
    String moduleName;
    float planClassHour;
    /**
     * All date-like fields are plain strings with no parsing or format check in this class;
     * suitableDate is the only string turned into a number, in getSuitableDateInt.
     */
    String predictLiveEndDate;
    String predictLiveStartDate;
    String predictStartDate;
    String predictEndDate;
    int progress;
    int sequence;
    String suitableDate;
    String teacherName;
    int type;
    int videoTotal;
    String videoUrl;
    boolean needShowTag;
    int goodsId;
    int goodsCatalogId;
    boolean newModule;

    /**
     * Printed through its own toString and written out with this object, so for Java serialization
     * of a GoodsModuleVo to succeed a non-null LiveVo, like each TeacherVo in teacherList, must
     * itself be serializable.
     */
    LiveVo onLiving;
    private List<TeacherVo> teacherList;

    /**
     * Looks only at the first teacher: the result is null when ListUtils.isEmpty reports the list
     * empty, when the first element is null, or when that teacher has no image URL. Later teachers
     * are never tried, even if the first entry is null, so callers must handle null.
     */
    public String getTeacherUrl() {
        String imgUrl = null;
        if (!ListUtils.isEmpty(teacherList)) {
            TeacherVo teacherVo = teacherList.get(0);
            if (null != teacherVo) {
                imgUrl = teacherVo.getImgUrl();
            }
        }
        return imgUrl;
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

    public void setNewModule(boolean newModule) {
        this.newModule = newModule;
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

    //默认2018
    public int getSuitableDateInt() {
        // Starts at 2018 and keeps it unless suitableDate holds a non-blank whole number. For
        // example "2020" gives 2020, while "2020-09" or "2020 " makes Integer.parseInt throw, so
        // the message goes to ErrorReport and 2018 is returned. A null or blank string skips
        // parsing and returns 2018 with no report.
        int yearInt = 2018;
        if (StringUtils.isNotBlank(suitableDate)) {
            try {
                yearInt =  Integer.parseInt(suitableDate);
            } catch (NumberFormatException e) {
                // The exception is reported, not rethrown, so a bad value never reaches the caller
                // as an error; only the message text is passed on, not the stack trace.
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS,e.getMessage());
            }
        }
        return yearInt;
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

    /**
     * The printed text leaves out predictStartDate, predictEndDate, newModule and teacherList, so
     * log lines built from it do not show those values.
     */
    @Override
    public String toString() {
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
