/*
 * Holds an optional coupon, course and lecture, each null unless supplied.
 */
package com.draremex.academy.course.vo

data class TaskAwardInfo(
    val coupon: Coupon? = null,
    val course: Course? = null,
    val lecture: Lecture? = null
)
