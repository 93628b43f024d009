/*
 * Ignores its three layout arguments and its change mask, and renders CastHint with a null first
 * argument.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.CastHint
import kotlin.jvm.functions.Function5

class UnusedArgsLambda : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        details: RemoteController,
        listener: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // A fixed 6 is passed instead of any bits taken from captureInProgress.
        CastHint(null, announce, 6)
    }
}
