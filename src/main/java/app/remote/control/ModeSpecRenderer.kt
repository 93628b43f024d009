/*
 * Picks one of two renderings from an integer mode fixed at construction, and RenderSpecHolder
 * builds one instance for each path.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.CrownedTopEdge
import app.remote.ui3.renderSortBar
import app.remote.spec.ColorSchemes

class ModeSpecRenderer(private val mode: Int) : SpecRenderer {
    @Composable
    override fun Render(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
    ) = when (mode) {
        // Only 0 takes this branch, which calls CrownedTopEdge with the modifier as an argument;
        // every other value, negatives included, falls through to renderSortBar.
        0 -> CrownedTopEdge.CrownedTopEdgeActions(modifier, actions, caps, ColorSchemes.colorScheme9)
        else -> modifier.renderSortBar(actions, caps, ColorSchemes.colorScheme1)
    }
}
