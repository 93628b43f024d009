package app.dispatch

import app.functions2.ReadableState

class ValueGetterReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.OooOOOo_2(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        // The receiver must be a ReadableState, and its value is read anew on each call.
        return (receiver as ReadableState<*>).value
    }
}
