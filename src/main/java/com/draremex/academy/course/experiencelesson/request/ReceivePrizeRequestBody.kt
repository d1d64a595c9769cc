/*
 * Payload carrying a Long category id and an Int award type.
 */
package com.draremex.academy.course.experiencelesson.request

data class ReceivePrizeRequestBody(
    val categoryId: Long,
    val awardType: Int
)
