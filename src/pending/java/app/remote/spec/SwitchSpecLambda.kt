/*
 * Chooses between two composables by a kind fixed at construction, and offers either one as a
 * five-argument function over layout state, controller, capabilities, Composer and change mask.
 */
package app.remote.spec

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.state.RemoteLayoutState
import app.remote.ui.ActionFooterContent
import app.remote.ui.drawCrownActions
import kotlin.jvm.functions.Function5

class SwitchSpecLambda(
    val kind: Int
) : Function5<RemoteLayoutState, RemoteController, RemoteCapabilities, Composer, Int, Unit> {
    override fun invoke(
        remoteUiSpec: RemoteLayoutState,
        actions: RemoteController,
        caps: RemoteCapabilities,
        announce: Composer,
        captureInProgress: Int
    ) {
        // Forward the change bits of the first three arguments; the scheme argument is marked static
        when (kind) {
            // Only kind 0 draws the crown actions, with scheme 9. Any other value, negatives
            // included, takes the footer branch.
            0 -> {
                drawCrownActions(remoteUiSpec, actions, caps, ColorSchemes.colorScheme9, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
            }
            else -> {
                // The footer uses color scheme 1, the same scheme FlaggedSpecLambda uses when
                // disabled. It gets the same mask as the crown branch, so an input of 16 becomes
                // 3088.
                ActionFooterContent(remoteUiSpec, actions, caps, ColorSchemes.colorScheme1, announce, (captureInProgress and 14) or 3072 or (captureInProgress and 112) or (captureInProgress and 896))
            }
        }
    }
}
