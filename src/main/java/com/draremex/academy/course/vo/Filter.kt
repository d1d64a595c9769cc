/*
 * Pairs a display name with a value string; neither may be null.
 */
package com.draremex.academy.course.vo

data class Filter (
    val name: String,
    val value: String
)
