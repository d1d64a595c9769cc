package com.draremex.academy.course.vo

/**
 * 评测入口
 */
data class ActiveAgreementEntity(
    val entryType: Int,
    val url: String,
    val active: Boolean? = null
)
