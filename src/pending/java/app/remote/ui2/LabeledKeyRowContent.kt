/*
 * Fills a labeled key row with three sections. Each section is laid out by
 * ControlPanel.ColumnContent and drawn by a remembered composable lambda. The first two lambdas
 * capture menu, title and colorState, and the third captures menu and sizeState instead. Every
 * section receives the same scope and the same change bits.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2

import Oooo00o.Ooooo00_2
import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.lambda.MultiCaseFunction2
import app.remote.spec.RemoteSpec
import app.remote.ui3.ControlPanel

/** Content of a labeled key row with three key sections. */
class LabeledKeyRowContent(
    private val menu: RemoteCapabilities,
    private val title: () -> Unit,
    private val colorState: RemoteSpec,
    private val sizeState: () -> Unit,
) : (Ooooo00_2, Composer, Int) -> Unit {

    override fun invoke(scope: Ooooo00_2, composer: Composer, changed: Int) {
        var bits = changed
        // When the caller left scope's change state unknown, it is resolved here (4 changed, 2
        // unchanged), and the shouldExecute check can then skip all three sections at once.
        if ((bits and 6) == 0) {
            bits = bits or (if (composer.changed(scope)) 4 else 2)
        }
        if (!composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
            composer.skipToGroupEnd()
        } else {
            // Each lambda is remembered under its own fixed key, so recomposition keeps the
            // wrapper and only refreshes the values it captures.
            ControlPanel.ColumnContent(
                scope = scope,
                content = androidx.compose.runtime.internal.rememberComposableLambda(1094015294, true, NavigationKeysContent(menu, title, colorState)),
                composer = composer,
                changed = (bits and 14) or 48,
            )
            ControlPanel.ColumnContent(
                scope = scope,
                content = androidx.compose.runtime.internal.rememberComposableLambda(-788462347, true, PlayPauseButtonContent(menu, title, colorState)),
                composer = composer,
                changed = (bits and 14) or 48,
            )
            ControlPanel.ColumnContent(
                scope = scope,
                content = androidx.compose.runtime.internal.rememberComposableLambda(-730480074, true, MultiCaseFunction2(4, menu, sizeState)),
                composer = composer,
                changed = (bits and 14) or 48,
            )
        }
    }
}
