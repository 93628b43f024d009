/*
 * Adapts ActionTitleContent to a five-argument function over layout state, controller,
 * capabilities, Composer and change mask, with color scheme 7 fixed.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionTitleContent
import kotlin.jvm.functions.Function5

class ModeSpecLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * Only bits 1 to 9 pass. captureInProgress 1023 masks to 1022, and adding 3072 gives 4094.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionTitleContent(remoteUiSpec, actions, caps, ColorSchemes.colorScheme7, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
