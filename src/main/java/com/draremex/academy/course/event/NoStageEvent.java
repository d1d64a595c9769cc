/*
 * Mutable pair of boolean flags, noStage and stageSelected, with plain getters and setters. Both
 * fields are primitives, so no null checks are needed.
 */
package com.draremex.academy.course.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoStageEvent {
    private boolean noStage;
    private boolean stageSelected;

    public NoStageEvent(boolean noStage, boolean stageSelected) {
        this.noStage = noStage;
        this.stageSelected = stageSelected;
    }

    // Default-argument constructor: stageSelected falls back to true when bit 2 of the mask is set
    public NoStageEvent(boolean noStage, boolean stageSelected, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with stageSelected false gives a stageSelected of true, while mask 0
        // keeps false. noStage is passed through unchanged in both cases.
        this(noStage, (mask & 2) != 0 ? true : stageSelected);
    }

    public final boolean getNoStage() {
        return this.noStage;
    }

    public final boolean getStageSelected() {
        return this.stageSelected;
    }

    public final void setNoStage(boolean noStage) {
        this.noStage = noStage;
    }

    public final void setStageSelected(boolean stageSelected) {
        this.stageSelected = stageSelected;
    }
}
