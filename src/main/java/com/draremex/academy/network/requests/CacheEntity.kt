package com.draremex.academy.network.requests

/**
 * Both fields default to empty, so a no-argument constructor also exists.
 */
data class CacheEntity(
    var key: String = "",
    var value: String = ""
)
