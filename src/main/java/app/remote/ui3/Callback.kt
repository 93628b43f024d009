package app.remote.ui3

import app.remote.control.RemoteKeyHandler
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Adapts the handler to a no-argument function, and every call runs the INPUT key (onInput).
 */
internal class Callback(private val receiver: RemoteKeyHandler) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.onInput()
    }
}
