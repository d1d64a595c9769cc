/*
 * Empty class with no fields and no methods beyond the default constructor.
 */
package com.draremex.academy.course.event;

public final class RefrsheCourseEvent {
}
