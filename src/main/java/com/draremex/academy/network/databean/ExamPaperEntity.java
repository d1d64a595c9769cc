/*
 * Serializable description of one exam paper: identity and titles, category and subject names and
 * ids, question counts, timing advice, score and star level, access and correction flags, a nested
 * outline tree, paper statistics, and the id and state of a related record. Every field has a
 * plain getter and setter, boolean getters use the is prefix, and no value is derived from
 * another. Numbers default to 0, booleans to false and references to null until set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamPaperEntity implements Serializable {

    /**
     * Read through getStatus but left out of toString, so logged output never shows it.
     */
    private int status;
    private int adviseAnswerTime;
    private String applyFor;
    private int categoryId;
    private String categoryName;
    private boolean correctionService;
    /**
     * Kept as text rather than a date type, so no parsing or format check happens here.
     */
    private String createTime;
    /**
     * Paired with examquestionSubNum; both are stored as given and are not checked against each
     * other or against any exam list.
     */
    private int examquestionNum;
    private int examquestionSubNum;
    /**
     * Defaults to false until set, so an entity built without it reads as having no authority.
     */
    private boolean hasAuthority;
    /**
     * Nested tree node whose own children and statistics come along when this object goes through
     * Java serialization.
     */
    private ExamOutlineTreeVo outlineTreeVo;
    /**
     * An int, while recordId below is a long, so the two ids are not interchangeable without a
     * cast.
     */
    private int paperId;
    private ExamPaperStatisticVo paperStatisticVo;
    /**
     * A float stored as given; no total is computed here from the question counts.
     */
    private float score;
    private int starLevel;
    private String subTitle;
    private int subjectId;
    private String subjectName;
    private String subjectShortName;
    private String title;
    /**
     * The year is a string, so comparisons on it are textual, not numeric.
     */
    private String year;
    private long recordId;
    /**
     * Defaults to false, the same as an unset value, so a false reading cannot tell an unset field
     * from an explicit false.
     */
    private boolean recordStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdviseAnswerTime() {
        return adviseAnswerTime;
    }

    public void setAdviseAnswerTime(int adviseAnswerTime) {
        this.adviseAnswerTime = adviseAnswerTime;
    }

    public String getApplyFor() {
        return applyFor;
    }

    public void setApplyFor(String applyFor) {
        this.applyFor = applyFor;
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

    public boolean isCorrectionService() {
        return correctionService;
    }

    public void setCorrectionService(boolean correctionService) {
        this.correctionService = correctionService;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getExamquestionNum() {
        return examquestionNum;
    }

    public void setExamquestionNum(int examquestionNum) {
        this.examquestionNum = examquestionNum;
    }

    public int getExamquestionSubNum() {
        return examquestionSubNum;
    }

    public void setExamquestionSubNum(int examquestionSubNum) {
        this.examquestionSubNum = examquestionSubNum;
    }

    public boolean isHasAuthority() {
        return hasAuthority;
    }

    public void setHasAuthority(boolean hasAuthority) {
        this.hasAuthority = hasAuthority;
    }

    public ExamOutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public ExamPaperStatisticVo getPaperStatisticVo() {
        return paperStatisticVo;
    }

    public void setPaperStatisticVo(ExamPaperStatisticVo paperStatisticVo) {
        this.paperStatisticVo = paperStatisticVo;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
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

    public String getSubjectShortName() {
        return subjectShortName;
    }

    public void setSubjectShortName(String subjectShortName) {
        this.subjectShortName = subjectShortName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public boolean isRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(boolean recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * Leaves out status, outlineTreeVo, subTitle, recordId and recordStatus. correctionService is
     * wrapped in quotes, so it prints as correctionService='true', and paperStatisticVo prints
     * through its own toString.
     */
    @Override
    public String toString() {
        return "ExamPaperEntity{" +
                "adviseAnswerTime=" + adviseAnswerTime +
                ", applyFor='" + applyFor + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", correctionService='" + correctionService + '\'' +
                ", createTime='" + createTime + '\'' +
                ", examquestionNum=" + examquestionNum +
                ", examquestionSubNum=" + examquestionSubNum +
                ", hasAuthority=" + hasAuthority +
                ", paperId=" + paperId +
                ", paperStatisticVo=" + paperStatisticVo +
                ", score=" + score +
                ", starLevel=" + starLevel +
                ", subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", subjectShortName='" + subjectShortName + '\'' +
                ", title='" + title + '\'' +
                ", year='" + year + '\'' +
                '}';
    }
}
