package com.draremex.academy.base.api

/**
 * The state of a load for the Jetpack screens: LOADING while it runs, then SUCCESS with the data
 * or ERROR with a message (and the data known so far, if any).
 */
data class ResponseResult<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T): ResponseResult<T> = ResponseResult(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null): ResponseResult<T> = ResponseResult(Status.ERROR, data, message)

        fun <T> loading(data: T? = null): ResponseResult<T> = ResponseResult(Status.LOADING, data, null)
    }
}
