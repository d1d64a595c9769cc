/*
 * Holds one shared string constant whose value equals its own name.
 */
package com.draremex.academy.exam.utils;

public class ExamDefineIntent {
	public static final String OUTLINE_POINT_ID = "OUTLINE_POINT_ID";
}
