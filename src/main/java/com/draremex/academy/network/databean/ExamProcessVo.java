/*
 * Holds four progress values, a float correctRate, done and total exam counts, and a type string.
 * correctRate is stored as given, not computed from the two counts.
 */
package com.draremex.academy.network.databean;

public class ExamProcessVo {
    /**
     * Package-private fields, so code in the same package can read or write them without the
     * accessors. The class is not Serializable.
     */
    float correctRate;
    int doneExamCount;
    int examCount;
    String type;

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
