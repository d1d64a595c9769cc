/*
 * A Serializable status and name pair, defaulting to 0 and null.
 */
package com.draremex.academy.course.vo

import java.io.Serializable

data class InitLessonResponseVo(
        var status: Int? = 0,
        var name: String? = null) : Serializable
