/*
 * Records one log message. The coroutine body locks the adapter's mutex, appends a timestamped
 * LogEntry to logQueue when the message's level passes SdkConfig.logLevel, unlocks, and triggers a
 * flush once the queue is large enough. State 0 starts the lock and returns COROUTINE_SUSPENDED if
 * it must wait; state 1 resumes once the lock is held. Both paths fall through to the shared body
 * below the when.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telverix.hydra.android.sdk.logger

import com.telverix.hydra.android.sdk.SdkConfig
import com.telverix.hydra.android.sdk.utils.LogType
import java.time.Clock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.toKotlinInstant

internal class RemoteLoggerAdapterLog1(
    private val adapter: RemoteLoggerAdapter,
    private val logLevel: LogType,
    private val message: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    
    var label: Int = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as RemoteLoggerAdapterLog1).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                this.label = 1
                // Acquires the adapter's mutex, resuming this lambda once it is held
                val lockMutex: suspend () -> Any? = { adapter.mutex.lock(null) }
                if (lockMutex.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            try {
                // An entry is kept only when the type's level is numerically at or below the
                // configured level; a higher number is filtered out.
                if (logLevel.level <= SdkConfig.logLevel) {
                    // The timestamp is the current UTC instant rendered as an ISO-8601 string.
                    val timestamp = Clock.systemUTC().instant().toKotlinInstant().toString()
                    val entry = LogEntry(logLevel.name, message, timestamp)
                    val queue = adapter.logQueue
                    queue.add(entry)
                    // Once the size passes this bound, every queued entry is discarded, not just
                    // the newest one.
                    if (queue.size > 2147483635) queue.clear()
                }
            } catch (e: Exception) {
                // A failed entry is dropped
            }
        } finally {
            // Unlocking in finally releases the mutex even if building or adding the entry throws.
            adapter.mutex.unlock(null)
        }
        // The size check runs after the mutex is released. For example, with 49 queued entries,
        // adding one makes the size 50 and starts flushLogs.
        if (adapter.logQueue.size >= 50) adapter.flushLogs()
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        return RemoteLoggerAdapterLog1(adapter, logLevel, message, p2 as Continuation<Any?>) as Continuation<Unit>
    }
}
