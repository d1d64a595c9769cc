/*
 * Empty class: an instance holds nothing beyond its type.
 */
package com.draremex.academy.event;

public class ExamSubjectsUpdataEvent {
}
