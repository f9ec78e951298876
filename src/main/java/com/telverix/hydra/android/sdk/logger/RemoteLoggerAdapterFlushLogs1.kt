/*
 * Drains the adapter's pending log queue into a snapshot and uploads it through the auth handler,
 * as a two-state coroutine body. On first run (label 0) it copies and clears logQueue, then passes
 * an upload action to runWithAuthCheck. If that call suspends, a later resume enters state 1,
 * which only surfaces the outcome. Exceptions in either state are printed and reported through
 * SdkLogger rather than thrown, and the body returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telverix.hydra.android.sdk.logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import logging.SdkLogger

internal class RemoteLoggerAdapterFlushLogs1(
    private val adapter: RemoteLoggerAdapter,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    
    var label: Int = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as RemoteLoggerAdapterFlushLogs1).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val resData = Unit
        when (this.label) {
            0 -> {
                result.getOrThrow()
                try {
                    // An empty queue skips the auth check and upload entirely and goes straight to
                    // returning Unit.
                    if (adapter.logQueue.isNotEmpty()) {
                        // Copying before clearing gives the upload its own list, so entries added
                        // to logQueue afterwards are not part of this batch.
                        val list = ArrayList(adapter.logQueue)
                        adapter.logQueue.clear()
                        // The label is set before the call so that a resume after suspension lands
                        // in state 1 instead of draining the queue again.
                        this.label = 1
                        val uploadAction = RemoteLoggerAdapterUploadLogsWithAuthCheck2(adapter, list, null)
                        val authResult = adapter.authHandler.runWithAuthCheck(null, uploadAction, this)
                        if (authResult == coroutineSuspended) return coroutineSuspended
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SdkLogger.log("Upload logs failure flush logs")
                }
            }
            1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Exception) {
                    e.printStackTrace()
                    SdkLogger.log("Upload logs failure flush logs")
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return resData
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        // Each invocation gets a fresh instance bound to the same adapter, with label starting at
        // 0.
        return RemoteLoggerAdapterFlushLogs1(adapter, p2 as Continuation<Any?>) as Continuation<Unit>
    }
}
