/*
 * Adapts ActionSummaryContent to a five-argument function over layout state, controller,
 * capabilities, Composer and change mask, with color scheme 2 fixed.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionSummaryContent
import kotlin.jvm.functions.Function5

class ThemeSpecLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * captureInProgress 36 keeps 4 and 32, so ActionSummaryContent receives 3108.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionSummaryContent(remoteUiSpec, actions, caps, ColorSchemes.colorScheme2, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
