/*
 * Wraps a bound function reference as a one-argument function. Mode 0 passes a RemoteKey to the
 * receiver handler's onKey and returns Unit. Any other mode looks up a string for a key on the
 * receiver cache.
 */
package app.remote.ui3

import app.billing.ConfigCache
import app.input.RemoteKey
import app.remote.control.RemoteKeyHandler
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference: key handling on a [RemoteKeyHandler] (mode 0)
 * or a value lookup on a [ConfigCache] (other modes).
 */
class ActionsFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val mode: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        when (mode) {
            0 -> {
                (this.receiver as RemoteKeyHandler).onKey(p0 as RemoteKey)
                return Unit
            }
            else -> {
                val key = p0 as String
                val cache = this.receiver as ConfigCache
                val map = cache.values
                // A null values map falls back to the loader; a loaded map returns null for a
                // missing key.
                return (if (map == null) cache.loader.invoke(key) else map[key]) as String?
            }
        }
    }
}
