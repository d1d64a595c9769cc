package com.draremex.academy.base.repository

/**
 * The state of a paged load: running, done, or failed with a message.
 */
data class NetworkState(val status: Status, val msg: String? = null) {

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)

        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
