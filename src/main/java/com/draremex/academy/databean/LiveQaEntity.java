/*
 * Groups a live question with its answers. The answer list starts empty, so getAnswers is non-null
 * unless setAnswers(null) is called.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveQaEntity implements Serializable {
    /**
     * Package-private, and null if the constructor was given null.
     */
    LiveQaVo question;

    private List<LiveQaVo> answers = new ArrayList<>();;

    public LiveQaEntity(LiveQaVo question) {
        this.question = question;
    }

    public LiveQaVo getQuestion() {
        return question;
    }

    public void setQuestion(LiveQaVo question) {
        this.question = question;
    }

    public List<LiveQaVo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<LiveQaVo> answers) {
        this.answers = answers;
    }
}
