/*
 * Course record of category id, name and status, each nullable and null by default.
 */
package com.draremex.academy.course.vo

data class Course(
    val categoryId: Int? = null,
    val name: String? = null,
    val status: Int? = null
)
