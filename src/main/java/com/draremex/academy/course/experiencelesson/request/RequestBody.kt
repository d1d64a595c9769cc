/*
 * Single-field data class, so equality and hashing depend only on categoryId.
 */
package com.draremex.academy.course.experiencelesson.request

data class RequestBody(
    val categoryId: Long//分类id
)
