/*
 * Mutable teacher record with a nullable icon and name and a zero default id.
 */
package com.draremex.academy.course.vo

data class TeachersBean(
        var icon: String? = null,
        var teacherId: Long = 0,
        var teacherName: String? = null
)
