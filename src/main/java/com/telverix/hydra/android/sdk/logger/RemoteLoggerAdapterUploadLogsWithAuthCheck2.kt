/*
 * Wraps a batch of log entries as a one-argument suspend action that hands the list to
 * adapter.createObjAndUploadList. RemoteLoggerAdapterFlushLogs1 builds this action and passes it
 * to runWithAuthCheck. State 0 makes the call and returns COROUTINE_SUSPENDED if it suspends;
 * state 1 resumes with the outcome and rethrows a failure via getOrThrow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telverix.hydra.android.sdk.logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RemoteLoggerAdapterUploadLogsWithAuthCheck2(
    private val adapter: RemoteLoggerAdapter,
    private val list: List<LogEntry>,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    
    var label: Int = 0

    override fun invoke(p1: Continuation<Any?>): Any? {
        return (create(p1) as RemoteLoggerAdapterUploadLogsWithAuthCheck2).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // The label moves to 1 before the call, so a later resume skips the upload and the
                // list is not sent twice.
                this.label = 1
                if (adapter.createObjAndUploadList(list, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Continuation<*>): Continuation<Unit> {
        // The new instance reuses the same list, so invoking the action again uploads the same
        // batch.
        return RemoteLoggerAdapterUploadLogsWithAuthCheck2(adapter, list, p1 as Continuation<Any?>) as Continuation<Unit>
    }
}
