/*
 * Adapts the coroutine liveData builder to take a java.time Duration, converting it to
 * milliseconds before delegating.
 */
package androidx.lifecycle

import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> liveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeout: Duration,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = liveData(context, timeout.toMillis(), block)
