package com.draremex.academy.base.api

/**
 * The server's answer envelope: status s (1 is success), message m, the data, and the server's
 * time in epoch milliseconds.
 */
data class ResponseData<T>(
    var s: Int = 0,
    var m: String? = null,
    // Not null for the callers (they read data.data as the value); Gson fills it from the body.
    var data: T,
    var currServerDate: Long = 0
)
