/*
 * Mutable holder for one boolean flag. isStage() reads it and setStage writes it, with no
 * validation.
 */
package com.draremex.academy.course.event;

public final class StageSubjectToggleEvent {

    private boolean isStage;

    public StageSubjectToggleEvent(boolean isStage) {
        this.isStage = isStage;
    }

    public final boolean isStage() {
        return this.isStage;
    }

    public final void setStage(boolean isStage) {
        this.isStage = isStage;
    }
}
