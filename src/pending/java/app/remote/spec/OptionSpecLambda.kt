/*
 * Adapts ActionPanelContent to a five-argument function over layout state, controller,
 * capabilities, Composer and change mask, with color scheme 4 fixed.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionPanelContent
import kotlin.jvm.functions.Function5

class OptionSpecLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * captureInProgress 0 still forwards 3072, so the scheme keeps its static mark even when the
     * caller sends no bits.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionPanelContent(remoteUiSpec, actions, caps, ColorSchemes.colorScheme4, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
