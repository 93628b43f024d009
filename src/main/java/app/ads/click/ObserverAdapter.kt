/*
 * Adapts a one-argument lambda into a LiveData Observer that forwards each value to it unchanged.
 */
package app.ads.click

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {

        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        // Equality and hash follow only the wrapped function, so two adapters over the same lambda
        // are equal.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
