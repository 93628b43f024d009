/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each changed value to it, with equality
 * and hashing taken from the wrapped lambda.
 */
package com.dalvevan.lg.remote.receiver.fire

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override final fun getFunctionDelegate(): Function<*> {
            return function
        }

    override fun onChanged(value: Any?): Unit {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when both delegate to equal
     * functions, so a new wrapper around the same lambda matches this one.
     */
    override fun equals(other: Any?): Boolean {
        if ((other !is Observer<*> || other !is FunctionAdapter)) {
            return false
        }
        return getFunctionDelegate().equals(other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
