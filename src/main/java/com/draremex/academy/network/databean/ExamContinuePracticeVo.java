/*
 * Carries the values needed to resume a practice: the record id, answer mode, paper type, source,
 * action and title labels, and the subject. The fields are package-private and exposed through
 * plain accessors.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamContinuePracticeVo implements Serializable {

    //答题记录id(练习id)
    long businessId;
    //答题模式
    int doneExamMode;
    //操作
    String operateTitle;
    //试卷类型
    int paperType;
    //答题来源
    int textSourcese;
    //标题
    String title;
    //科目id
    int subjectId;
    /**
     * An int that stays 0 until set.
     */
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The record id is a long, while the other ids and codes are ints.
     */
    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getDoneExamMode() {
        return doneExamMode;
    }

    public void setDoneExamMode(int doneExamMode) {
        this.doneExamMode = doneExamMode;
    }

    public String getOperateTitle() {
        return operateTitle;
    }

    public void setOperateTitle(String operateTitle) {
        this.operateTitle = operateTitle;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * The accessor names keep the field's spelling, textSourcese, so any name-based mapping must
     * use that exact name.
     */
    public int getTextSourcese() {
        return textSourcese;
    }

    public void setTextSourcese(int textSourcese) {
        this.textSourcese = textSourcese;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
