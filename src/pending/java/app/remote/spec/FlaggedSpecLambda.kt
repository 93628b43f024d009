/*
 * Adapts OptionalActionContent to a five-argument function over layout state, controller,
 * capabilities, Composer and change mask. It picks the high-contrast scheme when enabled is true
 * and scheme 1 otherwise.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.OptionalActionContent
import kotlin.jvm.functions.Function5

class FlaggedSpecLambda(
    val enabled: Boolean
) : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Mask 1022 keeps bits 1 to 9 and drops bit 0, so 146 passes through unchanged. Unlike the
        // sibling lambdas, no static mark is added for the scheme, which here varies with enabled.
        OptionalActionContent(remoteUiSpec, actions, caps, if (enabled) ColorSchemes.colorSchemeHighContrast else ColorSchemes.colorScheme1, enabled, announce, captureInProgress and 1022)
    }
}
