/*
 * Backs a zero-argument property reference whose get returns the current value of its receiver,
 * cast to a Compose State.
 */
package app.dispatch

import androidx.compose.runtime.State as ReadableState

class ValueGetterReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as ReadableState<*>).value
    }
}
