/*
 * Supplies the contents of KeyRowScope rows as a Compose three-argument lambda, picking the set of
 * column cells by `selector`. Each branch resolves whether the scope changed, then either fills
 * the row through ControlPanel.ColumnContent with remembered lambdas that share the same
 * controller and capabilities, or skips to the group end to keep the earlier output. Selector 0
 * gives two columns, selector 1 gives four, and every other value gives three.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import app.callbacks.SwitchLambda
import app.input.RemoteCapabilities
import app.remote.spec.RemoteController
import app.remote.state.KeyRowScope
import app.remote.ui3.ControlPanel

// Content of the text pill row (selector 0), the icon key row (selector 1)
// and the labeled key row (any other selector).
class KeyRowContent(
    val state: RemoteController,
    val callback: RemoteCapabilities,
    val selector: Int,
) : Function3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Every selector takes the same argument types here, so the casts are done once up front,
        // and any call with the wrong types throws before a branch is chosen.
        val scope = p1 as KeyRowScope
        val composer = p2 as Composer
        var changed = p3 as Int

        when (selector) {
            0 -> {
                if (changed and 6 == 0)
                    // Undecided flags become 4 when the scope differs from the last composition
                    // and 2 when it does not, so the skip test below can read them.
                    changed = changed or if (composer.changed(scope)) 4 else 2
                // The masked value 18 means the scope is unchanged and nothing forces a rerun; any
                // other combination asks shouldExecute to run the body.
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val capabilities = callback
                    val controller = state
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1741254540, true, ControlLambda(controller, capabilities, 2)), composer, (changed and 14) or 48)
                    // Unlike its siblings, SwitchLambda is built from only the controller and the
                    // variant 1, so this column does not see the capabilities.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-494129891, true, SwitchLambda(1, controller)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            1 -> {
                if (changed and 6 == 0)
                    changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    // The second argument of each call is a remembered lambda keyed by a fixed
                    // integer, and 48 declares it static while 14 forwards the scope's own change
                    // bits.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(1884149436, true, ControlLambda(controller, capabilities, 6)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1729722907, true, VolumeLambda(controller, capabilities, 5)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(389328068, true, HomeLambda(controller, capabilities, 8)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1786588253, true, ChannelLambda(controller, capabilities, 7)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
            else -> {
                if (changed and 6 == 0)
                    changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute(changed and 19 != 18, changed and 1)) {
                    val controller = state
                    val capabilities = callback
                    // This fallback covers every selector except 0 and 1, including negative
                    // values.
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1890848593, true, MenuLambda(controller, capabilities, 1)), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(-1884690138, true, NavLambda(controller, capabilities, 1, 0.toByte())), composer, (changed and 14) or 48)
                    ControlPanel.ColumnContent(scope, androidx.compose.runtime.internal.rememberComposableLambda(953864103, true, SearchLambda(controller, capabilities, 1)), composer, (changed and 14) or 48)
                } else composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
