/*
 * Wraps a RemoteKeyHandler receiver as a no-argument function whose invoke casts the receiver and
 * calls onChannelDown.
 */
package remoteactions

import kotlin.jvm.internal.FunctionReferenceImpl
import app.remote.control.RemoteKeyHandler

class RemoteChannelDownAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        (receiver as RemoteKeyHandler).onChannelDown()
    }
}
