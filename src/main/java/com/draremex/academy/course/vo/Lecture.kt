/*
 * An immutable lecture entry whose four fields are all nullable and default to null.
 */
package com.draremex.academy.course.vo

data class Lecture(
        val categoryId : Int? = null,
        val name : String? = null,
        val status : Int? = null,
        val url : String? = null
)
