/*
 * Same fields and defaults as TeachersBean, but a separate type, so the two are not
 * interchangeable.
 */
package com.draremex.academy.course.vo

data class TeachersBeanX(
        var icon: String? = null,
        var teacherId: Long = 0,
        var teacherName: String? = null
)
