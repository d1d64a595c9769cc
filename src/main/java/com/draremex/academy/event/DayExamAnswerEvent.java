/*
 * Holds one ExamQuestionVo in a package-private field. The constructor sets it, and setQuestion
 * can replace it later.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.ExamQuestionVo;

public class DayExamAnswerEvent {
    ExamQuestionVo question;

    public DayExamAnswerEvent(ExamQuestionVo question) {
        this.question = question;
    }

    public ExamQuestionVo getQuestion() {
        return question;
    }

    public void setQuestion(ExamQuestionVo question) {
        this.question = question;
    }
}
