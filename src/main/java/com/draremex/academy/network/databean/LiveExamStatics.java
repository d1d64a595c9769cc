package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * How many answered a live question with an option: the option and the percent, as text.
 */
public class LiveExamStatics implements Serializable {

    private String answer;
    private String percent;

    public String getAnswer() {
        return answer;
    }

    public String getPercent() {
        return percent;
    }
}
