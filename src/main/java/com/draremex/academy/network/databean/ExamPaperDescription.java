/*
 * Serializable summary of one paper: id, title, difficulty, done count, average score and subject
 * id. Only the two constructors shown exist, so there is no no-argument constructor, and each
 * instance must be built with at least five values.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamPaperDescription implements Serializable {
    int paperId;
    String mTitle;
    /**
     * Held as a float, while the done count and the average score are whole numbers.
     */
    float mDifficulty;
    int mDoneNum;
    int mAverageScore;
    int subjectId;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public float getmDifficulty() {
        return mDifficulty;
    }

    public void setmDifficulty(float mDifficulty) {
        this.mDifficulty = mDifficulty;
    }

    public int getmDoneNum() {
        return mDoneNum;
    }

    public void setmDoneNum(int mDoneNum) {
        this.mDoneNum = mDoneNum;
    }

    public int getmAverageScore() {
        return mAverageScore;
    }

    public void setmAverageScore(int mAverageScore) {
        this.mAverageScore = mAverageScore;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    /**
     * Sets all six fields; each field is written once, so the order of the assignments does not
     * matter.
     */
    public ExamPaperDescription(int paperId, String mTitle, float mDifficulty, int mDoneNum, int mAverageScore, int subjectId) {
        this.paperId = paperId;
        this.mTitle = mTitle;
        this.mDifficulty = mDifficulty;
        this.mDoneNum = mDoneNum;
        this.subjectId = subjectId;
        this.mAverageScore = mAverageScore;
    }

    /**
     * Leaves subjectId at 0, so a caller that needs the subject must call setSubjectId afterwards.
     */
    public ExamPaperDescription(int paperId, String mTitle, float mDifficulty, int mDoneNum, int mAverageScore) {
        this.paperId = paperId;
        this.mTitle = mTitle;
        this.mDifficulty = mDifficulty;
        this.mDoneNum = mDoneNum;
        this.mAverageScore = mAverageScore;
    }

}
