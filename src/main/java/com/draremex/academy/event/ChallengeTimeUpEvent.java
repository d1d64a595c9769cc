/*
 * Carries one exam question id, given at construction and changeable through the setter. The field
 * is package-private, so code outside this package reads and writes it through the accessors.
 */
package com.draremex.academy.event;

public class ChallengeTimeUpEvent {

    int examQuestionId;

    public ChallengeTimeUpEvent(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public int getExamQuestionId() {
        return examQuestionId;
    }

    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }
}
