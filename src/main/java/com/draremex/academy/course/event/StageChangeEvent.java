/*
 * Mutable holder for one Stage. The constructor and the setter both reject null through Kotlin's
 * parameter check, so getStage returns only a non-null Stage.
 */
package com.draremex.academy.course.event;

import com.draremex.academy.course.vo.Stage;

import kotlin.jvm.internal.Intrinsics;

public final class StageChangeEvent {

    private Stage stage;

    public StageChangeEvent(Stage stage) {
        Intrinsics.checkParameterIsNotNull(stage, "stage");
        this.stage = stage;
    }

    public final Stage getStage() {
        return this.stage;
    }

    public final void setStage(Stage stage) {
        Intrinsics.checkParameterIsNotNull(stage, "<set-?>");
        this.stage = stage;
    }
}
