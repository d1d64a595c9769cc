/*
 * Defines three integer codes for a task award's status, numbered one to three.
 */
package com.draremex.academy.course.vo;

public final class TaskAwardInfoKt {
    public static final int STATUS_LOCKED = 1;
    public static final int STATUS_WAITING_REWARD = 2;
    public static final int STATUS_GOT_AWARD = 3;
}
