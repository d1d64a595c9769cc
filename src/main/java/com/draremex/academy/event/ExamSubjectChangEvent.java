package com.draremex.academy.event;

/**
 * The exam subject changed; position is the subject's page in the exam tab.
 */
public class ExamSubjectChangEvent {

    private final int position;

    public ExamSubjectChangEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
