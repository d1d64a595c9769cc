/*
 * Carries no data; only the type of an instance matters.
 */
package com.draremex.academy.event;

public class ExamTimePauseEvent {
}
