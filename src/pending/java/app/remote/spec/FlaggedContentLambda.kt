/*
 * Adapts RemoteScreen to a five-argument function over layout state, controller, capabilities,
 * Composer and change mask. It fixes color scheme 3 and forwards the enabled flag set at
 * construction.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.RemoteScreen
import kotlin.jvm.functions.Function5

class FlaggedContentLambda(
    val enabled: Boolean
) : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * captureInProgress 130 sets bits 1 and 7. The masks keep 2 and 128, which gives 3202, and the
     * group for enabled stays zero.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        RemoteScreen(remoteUiSpec, actions, caps, ColorSchemes.colorScheme3, enabled, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
