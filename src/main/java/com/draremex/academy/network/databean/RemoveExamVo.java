package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Posted when a question was removed from the wrong-question list on its own; carries the id of
 * the question.
 */
public class RemoveExamVo implements Serializable {

    private final int examQuestionId;

    public RemoveExamVo(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }
}
