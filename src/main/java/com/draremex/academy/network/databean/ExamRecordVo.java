/*
 * Holds one exam record's summary as a serializable bean: page, correct rate, date, time spent,
 * score, finished flag and the list of answer entries. There is no logic beyond accessors. Its
 * score is an int and its recordId a long, unlike the double score and int recordId in the sibling
 * beans.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class ExamRecordVo implements Serializable {
    int currPageNo;
    float correctRate;
    String recordDate;
    int doneTime;

    public int getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(int doneTime) {
        this.doneTime = doneTime;
    }

    public List<ExamRecordAnswerVo> getExamRecordAnswerVos() {
        return examRecordAnswerVos;
    }

    public void setExamRecordAnswerVos(List<ExamRecordAnswerVo> examRecordAnswerVos) {
        this.examRecordAnswerVos = examRecordAnswerVos;
    }

    private List<ExamRecordAnswerVo> examRecordAnswerVos;

    /**
     * The primitive field is boxed on return, so the result is never null even though the return
     * type is Boolean; the setter takes a plain boolean.
     */
    public Boolean getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    boolean isFinished;

    public int getCurrPageNo() {
        return currPageNo;
    }

    public void setCurrPageNo(int currPageNo) {
        this.currPageNo = currPageNo;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    long recordId;
    int score;
}
