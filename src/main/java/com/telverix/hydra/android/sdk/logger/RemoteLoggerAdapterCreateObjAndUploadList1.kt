/*
 * Acts as the resume point for the suspending createObjAndUploadList: when resumed, it stores the
 * outcome and calls that method again with a null list and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telverix.hydra.android.sdk.logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RemoteLoggerAdapterCreateObjAndUploadList1(
    private val adapter: RemoteLoggerAdapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets the sign bit and leaves the lower bits of label
        // unchanged.
        this.label = this.label or Int.MIN_VALUE
        // Re-enters createObjAndUploadList, which reads its state from this continuation
        return adapter.createObjAndUploadList(null, this)
    }
}
