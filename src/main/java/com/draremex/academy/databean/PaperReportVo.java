/*
 * Serializable report for one finished paper: total, objective and subjective scores, average,
 * defeat rate, duration, per-exam records, the outline tree and a status code. The status is kept
 * as an int and mapped to PaperExamVo.PaperRecordVo.PaperStatus in the same way PaperRecordVo maps
 * it.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.ExamRecordVo;

public class PaperReportVo implements Serializable {
    /** 平均分 */
    private int avgScore;

    /**
     * A String here, while DayExamStatisticVo holds its defeat rate as a float; it is kept as
     * given, with no parsing.
     */
    private String defeatRate;

    /** 做题时间 */
    private int doneDuration;

    /** 每道试题的详细做题记录 */
    private List<ExamRecordVo> examRecordVos;

    private PaperExamVo.PaperRecordVo.PaperStatus mPaperStatus;

    /** 是否需要批阅 */
    private boolean needCorrected;

    /** 客观题分数 */
    private int objectiveScore;

    /** 大纲信息 */
    private OutlineTreeVo outlineTreeVo;

    /** 试卷总分 */
    private int paperScore;

    /** 试卷记录Id */
    private int recordId;

    /** 分数 */
    private int score;

    /** 试卷保存的状态 */
    private int status;

    /** 主观题分数 */
    private int subjectiveScore;

    /**
     * An int, so an average has to be passed in already rounded or truncated.
     */
    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public String getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(String defeatRate) {
        this.defeatRate = defeatRate;
    }

    public int getDoneDuration() {
        return doneDuration;
    }

    public void setDoneDuration(int doneDuration) {
        this.doneDuration = doneDuration;
    }

    public List<ExamRecordVo> getExamRecordVos() {
        return examRecordVos;
    }

    public void setExamRecordVos(List<ExamRecordVo> examRecordVos) {
        this.examRecordVos = examRecordVos;
    }

    public int getObjectiveScore() {
        return objectiveScore;
    }

    public void setObjectiveScore(int objectiveScore) {
        this.objectiveScore = objectiveScore;
    }

    public OutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(OutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }

    public int getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }

    /**
     * Stored apart from objectiveScore and subjectiveScore; nothing here checks that those two add
     * up to it.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSubjectiveScore() {
        return subjectiveScore;
    }

    public void setSubjectiveScore(int subjectiveScore) {
        this.subjectiveScore = subjectiveScore;
    }

    public boolean isNeedCorrected() {
        return needCorrected;
    }

    public void setNeedCorrected(boolean needCorrected) {
        this.needCorrected = needCorrected;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Code 4 stores FEEDBACK alongside the 4, while an unknown code such as 9 stores null for the
     * enum.
     */
    public void setStatus(int status) {
        this.status = status;
        mPaperStatus = PaperExamVo.PaperRecordVo.PaperStatus.valueOf(status);
    }

    /**
     * Maps status again on each call, so the result follows status however it was assigned; codes
     * outside 0 to 4 return null.
     */
    public PaperExamVo.PaperRecordVo.PaperStatus getPaperStatus() {
        return PaperExamVo.PaperRecordVo.PaperStatus.valueOf(status);
    }

    /**
     * Prints the status code rather than the enum, quotes doneDuration as if it were text, and
     * includes the whole outlineTreeVo with its subtree.
     */
    @Override
    public String toString() {
        return "PaperReportVo{" +
                "avgScore=" + avgScore +
                ", defeatRate='" + defeatRate + '\'' +
                ", doneDuration='" + doneDuration + '\'' +
                ", examRecordVos=" + examRecordVos +
                ", needCorrected=" + needCorrected +
                ", objectiveScore=" + objectiveScore +
                ", outlineTreeVo=" + outlineTreeVo +
                ", paperScore=" + paperScore +
                ", recordId=" + recordId +
                ", score=" + score +
                ", status=" + status +
                ", subjectiveScore=" + subjectiveScore +
                '}';
    }
}
