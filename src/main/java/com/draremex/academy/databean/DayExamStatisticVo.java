/*
 * Serializable pair of daily practice figures: the consecutive-day count and a float defeat rate,
 * both zero until set.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class DayExamStatisticVo implements Serializable {
	
    /** 连续做题天数 */
	int continueDays;
    /** 逆袭排名, 连续做题打败了多少考生 */
	float defeatRate;
	

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    /**
     * Returned exactly as it was set; no scaling is applied here.
     */
    public float getDefeatRate() {
        return defeatRate;
    }

    public void setDefeatRate(float defeatRate) {
        this.defeatRate = defeatRate;
    }
}
