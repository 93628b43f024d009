package app.remote.control

import androidx.compose.runtime.Composer
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.CastTabHint
import kotlin.jvm.functions.Function5

class NoOpSpecRenderer : Function5<ActionModifier, RemoteKeyHandler, RemoteCapabilities, Composer?, Int, Unit> {
    /**
     * Ignores all five arguments, including changed, and always calls CastTabHint with null and a
     * fixed 6.
     */
    override fun invoke(
        text: ActionModifier,
        onClick: RemoteKeyHandler,
        onLongClick: RemoteCapabilities,
        composer: Composer?,
        changed: Int,
    ) {
        CastTabHint(null, composer, 6)
    }
}
