/*
 * Composable body with a KeyRowScope receiver that emits three ControlPanel.ColumnContent calls in
 * a fixed order. Each call is filled with a remembered child lambda built from the same controller
 * and capabilities.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import app.input.RemoteCapabilities
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.ui3.ControlPanel
import kotlin.jvm.functions.Function3

/**
 * The constructor takes capabilities before controller, and the children receive them in the
 * reverse order (controller, capabilities).
 */
class LabeledKeyRowLambda(
    val second: RemoteCapabilities,
    val first: RemoteController,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(value1: Any?, value2: Any?, value3: Any?): Any? {
        val scope = value1 as KeyRowScope
        val composer = value2 as Composer
        var changedInstance = value3 as Int
        // When the mask-6 bits are zero, the scope's change state is unknown, so the composer is
        // asked: 4 if scope changed, else 2. For example, 0 with an unchanged scope becomes 2.
        if (changedInstance and 6 == 0) {
            changedInstance = changedInstance or if (composer.changed(scope)) 4 else 2
        }
        // Mask 19 covers bits 0, 1 and 4, and the body is skipped only when they read exactly 18.
        // For example, 2 from above plus 16 gives 18 and skips.
        if (composer.shouldExecute(changedInstance and 19 != 18, changedInstance and 1)) {
            // Forwards the scope bits (mask 14) combined with the constant 48. The three calls
            // differ only in the child lambda and its last argument.
            ControlPanel.ColumnContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(1030899853, true, RemoteButtonLambda2(first, second, 6)),
                composer,
                changedInstance and 14 or 48
            )
            ControlPanel.ColumnContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(-186160970, true, ToolbarButtonsLambda(first, second, 0)),
                composer,
                changedInstance and 14 or 48
            )
            ControlPanel.ColumnContent(
                scope,
                androidx.compose.runtime.internal.rememberComposableLambda(-427858283, true, RemoteButtonLambda2(first, second, 0)),
                composer,
                changedInstance and 14 or 48
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
