/*
 * Builds LiveData streams of ResponseResult from coroutine blocks on the IO dispatcher, each
 * emitting loading first and then a success or error from a network call. The database-backed
 * variant shows cached rows at once, and a successful network result is saved through the caller's
 * callback; the database LiveData is expected to push any fresh rows. The network-only variants
 * emit the call's result directly, one letting a handler replace the success value.
 */
package com.draremex.academy.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.draremex.academy.base.api.ResponseResult
import kotlinx.coroutines.Dispatchers

/**
 * Single-Source-Of-Truth-Strategy
 */
fun <T, A> resultLiveData(
    databaseQuery: () -> LiveData<T>,
    networkCall: suspend () -> ResponseResult<A>,
    saveCallResult: suspend (A) -> Unit
): LiveData<ResponseResult<T>> =
    liveData(Dispatchers.IO, 15000L) {

        // Loading goes out before the database source is attached, so observers see it first.
        emit(ResponseResult.loading<T>())

        val data = databaseQuery.invoke().map { ResponseResult.success(it) }
        emitSource(data)

        val responseStatus = networkCall.invoke()
        if (responseStatus.status == ResponseResult.Status.SUCCESS) {
            saveCallResult.invoke(responseStatus.data!!/*要求请求接口的data返回值，不能为null*/)
        } else if (responseStatus.status == ResponseResult.Status.ERROR) {
            emit(ResponseResult.error<T>(responseStatus.message))
            // Emitting the error detaches the earlier database source, so it is attached again to
            // keep delivering cached rows.
            emitSource(data)
        }
    }.distinctUntilChanged()


fun <T> resultLiveDataNoDb(
    networkCall: suspend () -> ResponseResult<T>,
): LiveData<ResponseResult<T>> = liveData(Dispatchers.IO, 15000L) {

    emit(ResponseResult.loading())
    val responseStatus = networkCall.invoke()
    if (responseStatus.status == ResponseResult.Status.SUCCESS) {
        emit(ResponseResult.success(responseStatus.data!!))

    } else if (responseStatus.status == ResponseResult.Status.ERROR) {
        emit(ResponseResult.error<T>(responseStatus.message))

    }
}


fun <T> resultLiveData(
    networkCall: suspend () -> ResponseResult<T>,
    handResponseResult: suspend (T?) -> ResponseResult<T>?,
): LiveData<ResponseResult<T>> = liveData(Dispatchers.IO, 15000L) {

    emit(ResponseResult.loading())
    val responseStatus = networkCall.invoke()
    if (responseStatus.status == ResponseResult.Status.SUCCESS) {
        // A null from the handler falls back to a plain success wrapping the raw data.
        emit(handResponseResult.invoke(responseStatus.data) ?: ResponseResult.success(responseStatus.data!!))


    } else if (responseStatus.status == ResponseResult.Status.ERROR) {
        emit(ResponseResult.error<T>(responseStatus.message))

    }
}
