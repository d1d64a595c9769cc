package com.draremex.academy.base.api

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Base of the remote data sources: runs a Retrofit call and turns its outcome into a
 * ResponseResult, SUCCESS with the body of a successful response, else ERROR with the HTTP status
 * or the exception's message.
 */
abstract class BaseRemoteDataSource {

    protected suspend fun <T> getResult(call: suspend () -> Response<T>?): ResponseResult<T> {
        return try {
            // Services may declare their calls as returning Response?; no response is an ERROR.
            val response = call() ?: return ResponseResult.error("no response")
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ResponseResult.success(body)
            } else {
                ResponseResult.error("${response.code()} ${response.message()}")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResponseResult.error(e.message ?: e.toString())
        }
    }
}
