/*
 * Holds one exam report as a serializable bean: challenge counters and rates, a record id, a
 * status, an outline tree and a list of exam records. Each field has a plain getter and setter
 * pair with no checks or derived values, so every number is exactly what a caller last set, or the
 * type default (0, 0.0f, null) if it was never set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamReportVo implements Serializable {
    int continueDays; // 连续挑战天数
    float defeatRate; // 击败人数比率
    /**
     * An int, unlike the float correctRate below. The two are separate fields, and neither is
     * computed from the other or from the counts.
     */
    int avgCorrectRate; // 正确率
    float correctRate;// 正确率
    int doneExamCorrectCount; // 正确获数
    int doneExamCount; // 挑战题数
    /**
     * No unit is fixed here; the value is stored and returned as given.
     */
    int doneExamDuration; // 答题时长
    int recordId;// 试卷记录id
    /**
     * No range is checked, so any int is accepted.
     */
    int challengeStatus;
    /**
     * To serialize a report whose tree or record list is set, those objects must be serializable
     * too, or Java serialization throws NotSerializableException.
     */
    ExamOutlineTreeVo outlineTreeVo;
    private List<ExamRecordVo> examRecordVos;

    public int getChallengeStatus() {
        return challengeStatus;
    }

    public void setChallengeStatus(int challengeStatus) {
        this.challengeStatus = challengeStatus;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public float getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(float defeatRate) {
        this.defeatRate = defeatRate;
    }

    public int getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public void setAvgCorrectRate(int avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public int getDoneExamCorrectCount() {
        return doneExamCorrectCount;
    }

    public void setDoneExamCorrectCount(int doneExamCorrectCount) {
        this.doneExamCorrectCount = doneExamCorrectCount;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    public int getDoneExamDuration() {
        return doneExamDuration;
    }

    public void setDoneExamDuration(int doneExamDuration) {
        this.doneExamDuration = doneExamDuration;
    }

    public List<ExamRecordVo> getExamRecordVos() {
        // Returns the stored list reference itself, so changes made through it show up in this
        // report.
        return examRecordVos;
    }

    public void setExamRecordVos(List<ExamRecordVo> examRecordVos) {
        this.examRecordVos = examRecordVos;
    }

    public ExamOutlineTreeVo getOutlineTreeVo() {
        return outlineTreeVo;
    }

    public void setOutlineTreeVo(ExamOutlineTreeVo outlineTreeVo) {
        this.outlineTreeVo = outlineTreeVo;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

}
