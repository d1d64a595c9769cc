/*
 * Event record that pairs identity, time and type codes with a payload of any type.
 */
package com.draremex.academy.network

data class AppDataCollectionBaseData<T>(
    val distinctId: String?,
    val distinctIdType: Int?,
    val time: Long?,
    val eventType: Int?,
    val eventId: String,
    val sourceType: Int?,
    val contents: T
)
