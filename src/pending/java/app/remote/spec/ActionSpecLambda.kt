/*
 * Adapts ActionBarOverlay to a five-argument function over layout state, controller, capabilities,
 * Composer and change mask, with color scheme 6 fixed.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionBarOverlay
import kotlin.jvm.functions.Function5

class ActionSpecLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * Masks 14, 112 and 896 keep the 3-bit group of each of the three leading arguments and drop
     * bit 0, so captureInProgress 18 yields 2 or 16 or 3072, which is 3090.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionBarOverlay(remoteUiSpec, actions, caps, ColorSchemes.colorScheme6, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
