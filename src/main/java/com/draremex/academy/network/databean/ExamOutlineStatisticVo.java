/*
 * Serializable per-outline statistics: exam counts, a correct rate, an ability value and its
 * change, the last page index, and a flag that isHasAnalysisOrVideo turns into a boolean. The
 * fields are plain stored values, and none is derived from another.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamOutlineStatisticVo implements Serializable {

    int id;
    int correctExamCount;
    float correctRate;
    int doneExamCount;
    int examCount;

    int abilityValue;
    int lastDoPageIndex;
    /**
     * Boxed, unlike the other numbers, so it can be null when no change value was set, and
     * unboxing a null into an int throws.
     */
    Integer abilityChangeValue;
    /** 是否显示解析/视频 **/
    private int showOutlinePage;

    public Integer getAbilityChangeValue() {
        return abilityChangeValue;
    }

    public void setAbilityChangeValue(Integer abilityChangeValue) {
        this.abilityChangeValue = abilityChangeValue;
    }

    public int getAbilityValue() {
        return abilityValue;
    }

    public void setAbilityValue(int abilityValue) {
        this.abilityValue = abilityValue;
    }

    public int getLastDoPageIndex() {
        return lastDoPageIndex;
    }

    public void setLastDoPageIndex(int lastDoPageIndex) {
        this.lastDoPageIndex = lastDoPageIndex;
    }

    public int getCorrectExamCount() {
        return correctExamCount;
    }

    public void setCorrectExamCount(int correctExamCount) {
        this.correctExamCount = correctExamCount;
    }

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

    public int getShowOutlinePage() {
        return showOutlinePage;
    }

    public void setShowOutlinePage(int showOutlinePage) {
        this.showOutlinePage = showOutlinePage;
    }

    /**
     * Only the exact value 1 gives true; 0, 2 or a negative number all give false.
     */
    public boolean isHasAnalysisOrVideo() {
        // 是否显示解析/视频, 1:有 , 0:没有
        return showOutlinePage == 1;
    }

    @Override
    public String toString() {
        // Prints only the four count and rate fields; id, the ability values, lastDoPageIndex and
        // showOutlinePage are left out.
        return "ExamOutlineStatisticVo{" +
                "correctExamCount=" + correctExamCount +
                ", correctRate=" + correctRate +
                ", doneExamCount=" + doneExamCount +
                ", examCount=" + examCount +
                '}';
    }
}
