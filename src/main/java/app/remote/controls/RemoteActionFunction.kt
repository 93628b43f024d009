/*
 * Adapts a RemoteKeyHandler to a no-argument function: invoke casts the receiver given to
 * FunctionReferenceImpl and calls its onKeyboard, so a receiver of another type fails the cast.
 */
package app.remote.controls

import kotlin.jvm.internal.FunctionReferenceImpl
import app.remote.control.RemoteKeyHandler

// Bound function reference to the handler's keyboard key (onKeyboard).
class RemoteActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        (receiver as RemoteKeyHandler).onKeyboard()
    }
}
