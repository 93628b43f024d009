/*
 * Renders a row of three NavigationPanel calls in a RowScope, acting as a function that Compose
 * calls with the scope, the Composer and a change bitmask. Kind 0 wraps the menu, button and
 * search lambdas. Any other kind wraps the media, second button and toolbar lambdas. All of them
 * are built from the same remote and caps. Both branches work out the scope's change bits first,
 * then either emit the panels in a fixed order or skip the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.input.RemoteCapabilities
import app.remote.panel.NavigationPanel
import app.remote.spec.RemoteController
import app.remote.state.RowScope

class KeyRowContentRenderer(
    val remote: RemoteController,
    val caps: RemoteCapabilities,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var p: Int
        val scope = p1 as RowScope
        val comp = p2 as Composer
        p = p3 as Int
        when (kind) {
            0 -> {
                // Bits 1 and 2 of p describe the scope. When neither is set, the Composer is
                // asked, and 4 (changed) or 2 (unchanged) is recorded so that the skip test below
                // has an answer.
                if ((p and 6) == 0) {
                    p = p or (if (comp.changed(scope)) 4 else 2)
                }
                // The body is skipped only when p and 0x13 equals 0x12. For example, p = 0x12
                // skips, while p = 0x14 runs because its masked value is 0x10.
                if (comp.shouldExecute((p and 0x13) != 0x12, p and 1)) {
                    NavigationPanel(
                        scope,
                        composableLambda(comp, -1522633347, true, RemoteMenuKeys(remote, caps, 2)),
                        comp,
                        0x30 or (p and 0xE)
                    )
                    NavigationPanel(
                        scope,
                        composableLambda(comp, -1331721242, true, RemoteButtonLambda(remote, caps, 2)),
                        comp,
                        0x30 or (p and 0xE)
                    )
                    NavigationPanel(
                        scope,
                        composableLambda(comp, 764114309, true, RemoteSearchButtonsLambda(remote, caps, 3)),
                        comp,
                        0x30 or (p and 0xE)
                    )
                } else {
                    comp.skipToGroupEnd()
                }
                return Unit
            }
        }
        if ((p and 6) == 0) {
            p = p or (if (comp.changed(scope)) 4 else 2)
        }
        if (comp.shouldExecute((p and 0x13) != 0x12, p and 1)) {
            NavigationPanel(
                scope,
                composableLambda(comp, 1812375507, true, UniversalMediaKeysLambda(remote, caps, 1)),
                comp,
                0x30 or (p and 0xE)
            )
            NavigationPanel(
                scope,
                composableLambda(comp, 448029116, true, RemoteButtonLambda2(remote, caps, 1)),
                comp,
                0x30 or (p and 0xE)
            )
            NavigationPanel(
                scope,
                composableLambda(comp, 105145307, true, ToolbarButtonsLambda(remote, caps, 3)),
                comp,
                0x30 or (p and 0xE)
            )
        } else {
            comp.skipToGroupEnd()
        }
        return Unit
    }
}
