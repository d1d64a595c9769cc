/*
 * Carries a single public boolean, which is false unless the caller sets it.
 */
package com.draremex.academy.event;

public class CanShowLessonTabGuideEvent {
    public boolean isShow;
}
