/*
 * A function reference with no arguments whose call casts the bound receiver to RemoteController
 * and runs actionThree on it; a receiver of any other type throws ClassCastException.
 */
package app.remote.ui3

import app.remote.spec.RemoteController
import kotlin.jvm.internal.FunctionReferenceImpl

class ControllerActionRefThree(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (receiver as RemoteController).actionThree()
    }
}
