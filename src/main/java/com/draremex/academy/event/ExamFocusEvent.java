/*
 * No fields or methods, so instances differ only by type.
 */
package com.draremex.academy.event;

public class ExamFocusEvent {
}
