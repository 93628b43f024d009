/*
 * Binds a RemoteController as receiver: invoke casts its single argument to RemoteKey, passes it
 * to sendKey and returns Unit.
 */
package app.remote.ui4

import app.remote.spec.RemoteController
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.Unit
import app.input.RemoteKey

class RemoteKeyFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // A non-RemoteKey argument or a receiver that isn't a RemoteController fails with
        // ClassCastException.
        val key = o as RemoteKey
        (receiver as RemoteController).sendKey(key)
        return Unit
    }
}
