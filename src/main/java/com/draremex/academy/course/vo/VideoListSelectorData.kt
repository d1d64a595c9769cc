/*
 * Names a video list selector with its type and filter options, all required.
 */
package com.draremex.academy.course.vo

data class VideoListSelectorData(
    val filters: List<Filter>,
    val name: String,
    val type: String
)
