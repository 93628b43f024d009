/*
 * Wraps a lambda as a LiveData Observer. Equality and hashCode come from the wrapped function, so
 * two adapters around the same lambda count as one observer when they are compared.
 */
package com.dalvevan.lg.remote.receiver.fire

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FireReceiverObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
