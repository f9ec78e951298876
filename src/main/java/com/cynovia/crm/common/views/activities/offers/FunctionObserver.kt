/*
 * Adapts a one-argument function into an Observer<Any?> whose onChanged simply calls it.
 */
package com.cynovia.crm.common.views.activities.offers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData observer; every type value behaves the same.
class FunctionObserver(
    private val function: (Any?) -> Unit,
    private val type: Int
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any Observer that is also a FunctionAdapter delegating to the same function, which
     * keeps it consistent with hashCode, which is also based on that function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
