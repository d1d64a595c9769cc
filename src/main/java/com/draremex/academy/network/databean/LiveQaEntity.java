/*
 * Groups one Q&A question with its answers, both held as LiveQaVo messages.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveQaEntity implements Serializable {

    LiveQaVo question;

    /**
     * Starts empty rather than null, and getAnswers returns this same list, so callers adding to
     * it change the entity.
     */
    private List<LiveQaVo> answers = new ArrayList<>();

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
