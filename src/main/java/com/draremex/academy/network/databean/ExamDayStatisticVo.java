/*
 * Holds a count of consecutive days and a float defeat rate as plain fields with accessors; the
 * rate's range is not checked here.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class ExamDayStatisticVo implements Serializable{

    int continueDays;
    float defeatRate;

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
}
