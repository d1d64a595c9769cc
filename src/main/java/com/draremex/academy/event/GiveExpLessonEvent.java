/*
 * Carries no data beyond the type of the instance.
 */
package com.draremex.academy.event;

public class GiveExpLessonEvent {
}
