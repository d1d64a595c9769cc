/*
 * Describes one question within an exam attempt. It records the section it belongs to, the
 * question id and type, its material id, the user's answer with its answer status and time spent,
 * the record detail id and a list of answer text and image items. The class is only Serializable,
 * not Parcelable, so NewExamPaperCategoryVo carries it in a parcel through Java serialization.
 * Each field is a plain getter and setter pair with no checks or derived values.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.TextImgVo;

public class NewExamQuestionVo implements Serializable {
    /**
     * 所属大题ID
     */
    private int paperCategoryId;
    /**
     * 大题类型
     */
    private int paperCategoryTypeId;

    /**
     * A plain int; this class gives no meaning to its values and does not range-check them.
     */
    private int answerQuestionStatus;

    private String customerAnswer;
    private int doneTime;
    private int examQuestionId;
    /**
     * The question type is held both as this string and as examQuestionTypeId. The setters do not
     * keep the two in step.
     */
    private String examQuestionType;
    private int examQuestionTypeId;
    private int materialId;
    /**
     * A long, matching the Long questionRecordDetailId in NewExamVo.ExamQuestionsBean.
     */
    private long questionRecordDetailId;
    /**
     * Stays null until setAnswerArray is called, so callers must check it before iterating.
     */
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

    public void setAnswerArray(List<TextImgVo> answerArray) {
        this.answerArray = answerArray;
    }

}
