package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionHeader
import kotlin.jvm.functions.Function5

class CapsSpecLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    /**
     * 3072 equals 3 shl 10 and sets the fourth slot static. The low bit of captureInProgress is
     * never forwarded to ActionHeader.
     */
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        ActionHeader(remoteUiSpec, actions, caps, ColorSchemes.colorScheme5, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
    }
}
