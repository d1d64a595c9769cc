/*
 * Carries one exam question's answering record as a mutable Serializable bean: paper category and
 * type ids, the customer's answer text, a done time, question, question type and material ids, a
 * record detail id and a list of TextImgVo entries. Each getter returns its field as stored and
 * each setter overwrites it with no check, so an unset int reads 0 and an unset String or list
 * reads null.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class NewExamQuestionVo implements Serializable{
    private int paperCategoryId;
    private int paperCategoryTypeId;
    private int answerQuestionStatus;
    private String customerAnswer;
    private int doneTime;
    private int examQuestionId;
    private String examQuestionType;
    private int examQuestionTypeId;
    private int materialId;
    /**
     * Held as a long, unlike the int ids above, so values past Integer.MAX_VALUE (2147483647) fit;
     * ExamQuestionsBean in NewExamVo carries a field of the same name as a boxed Long.
     */
    private long questionRecordDetailId;
    private List<TextImgVo> answerArray;

    public int getPaperCategoryId() {
        return paperCategoryId;
    }

    public void setPaperCategoryId(int paperCategoryId) {
        this.paperCategoryId = paperCategoryId;
    }

    public int getPaperCategoryTypeId() {
        return paperCategoryTypeId;
    }

    public void setPaperCategoryTypeId(int paperCategoryTypeId) {
        this.paperCategoryTypeId = paperCategoryTypeId;
    }

    public int getAnswerQuestionStatus() {
        return answerQuestionStatus;
    }

    public void setAnswerQuestionStatus(int answerQuestionStatus) {
        this.answerQuestionStatus = answerQuestionStatus;
    }

    public String getCustomerAnswer() {
        return customerAnswer;
    }

    public void setCustomerAnswer(String customerAnswer) {
        this.customerAnswer = customerAnswer;
    }

    public int getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(int doneTime) {
        this.doneTime = doneTime;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public String getExamQuestionType() {
        return examQuestionType;
    }

    public void setExamQuestionType(String examQuestionType) {
        this.examQuestionType = examQuestionType;
    }

    public int getExamQuestionTypeId() {
        return examQuestionTypeId;
    }

    public void setExamQuestionTypeId(int examQuestionTypeId) {
        this.examQuestionTypeId = examQuestionTypeId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public long getQuestionRecordDetailId() {
        return questionRecordDetailId;
    }

    public void setQuestionRecordDetailId(long questionRecordDetailId) {
        this.questionRecordDetailId = questionRecordDetailId;
    }

    public List<TextImgVo> getAnswerArray() {
        return answerArray;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getAnswerArray, and passing null makes the getter return null.
     */
    public void setAnswerArray(List<TextImgVo> answerArray) {
        this.answerArray = answerArray;
    }
}
