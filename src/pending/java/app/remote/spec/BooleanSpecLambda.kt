/*
 * Adapts ActionDialogContent to a five-argument function over layout state, controller,
 * capabilities, Composer and change mask. It fixes color scheme 8 and passes on the enabled flag
 * set at construction.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionDialogContent
import kotlin.jvm.functions.Function5

class BooleanSpecLambda(
    val enabled: Boolean
) : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * enabled gets no change bits, so its group stays zero. An input of 1, which sets only bit 0,
     * shrinks to 3072 after masking.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionDialogContent(remoteUiSpec, actions, caps, ColorSchemes.colorScheme8, enabled, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
