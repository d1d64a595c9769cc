package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to one question in a saved exam record: question, type, material (for question sets),
 * the answer and answer images, whether it is correct, and the time spent.
 */
public class ExamRecordSaveDetailVo implements Serializable {

    private int itemId;
    private int examQuestionTypeId;
    private boolean isMaterial;
    private int materialId;
    private String answer;
    private List<String> answerImgs;
    private boolean isCorrect;
    private int doneTime;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setExamQuestionTypeId(int examQuestionTypeId) {
        this.examQuestionTypeId = examQuestionTypeId;
    }

    public void setIsMaterial(boolean isMaterial) {
        this.isMaterial = isMaterial;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerImgs(List<String> answerImgs) {
        this.answerImgs = answerImgs;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setDoneTime(int doneTime) {
        this.doneTime = doneTime;
    }
}
