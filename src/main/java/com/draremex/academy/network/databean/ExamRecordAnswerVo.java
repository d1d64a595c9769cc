/*
 * Holds the stored answer to one question together with the grading that came back for it. The
 * question, type and material fields have setters only, so they are filled when the answer is
 * built. Answer, images and correctness can be both set and read, while score and comment have
 * getters only.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The stored answer to one question of an exam record: question and type, material, the answer
 * and answer images, whether it was correct, and the teacher's score and comment.
 */
public class ExamRecordAnswerVo implements Serializable {

    private int itemId;
    private int examQuestionTypeId;
    private boolean material;
    private int materialId;
    private String answer;
    private List<String> answerImgs;
    /**
     * A float, so a partial mark such as 2.5 fits.
     */
    private float score;
    private String comment;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setExamQuestionTypeId(int examQuestionTypeId) {
        this.examQuestionTypeId = examQuestionTypeId;
    }

    public void setMaterial(boolean material) {
        this.material = material;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getAnswerImgs() {
        return answerImgs;
    }

    public void setAnswerImgs(List<String> answerImgs) {
        this.answerImgs = answerImgs;
    }

    public float getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    private boolean isCorrect;

    public boolean isCorrect() {
        return isCorrect;
    }

    /**
     * Named setIsCorrect, not setCorrect, so JavaBeans tools pair isCorrect with a property named
     * correct and this setter with a different property named isCorrect.
     */
    public void setIsCorrect(boolean isCorrect) {
        this.isCorrect = isCorrect;
    }
}
