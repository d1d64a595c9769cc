/*
 * Mutable holder for a single int progress value, created with an explicit number or with 0
 * through the no-argument constructor, and changed afterwards through its setter.
 */
package com.draremex.academy.duration.common;

public final class CurrentProgressChangedEvent {
    private int currentProgress;

    public final int getCurrentProgress() {
        return this.currentProgress;
    }

    public final void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public CurrentProgressChangedEvent() {
        this(0);
    }

    public CurrentProgressChangedEvent(int currentProgress) {
        this.currentProgress = currentProgress;
    }

}
