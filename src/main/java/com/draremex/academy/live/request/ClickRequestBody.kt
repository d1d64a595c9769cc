/*
 * Groups the identifiers and labels of one click action into an immutable value.
 */
package com.draremex.academy.live.request

data class ClickRequestBody(val actionType: String, val activityId: Long, val customerId: Long, val resourceId: String, val resourceType: String, val source: String)
