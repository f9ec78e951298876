/*
 * Adapts a one-argument function into a lifecycle Observer that forwards each onChanged value to
 * it.
 */
package com.cynovia.crm.common.views.voc

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val callback: Function1<Any?, Unit?>, private val kind: Int) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(p0: Any?) {
         callback(p0)
    }
    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Another Observer that is also a FunctionAdapter counts as equal when it wraps the same
     * function, which keeps equality in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
      return other is Observer<*> &&  other is FunctionAdapter &&  callback == (other as FunctionAdapter?)!!.functionDelegate

    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
