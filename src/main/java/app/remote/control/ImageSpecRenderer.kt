/*
 * Draws the filter bar by calling renderFilterBar on the modifier with the key handler,
 * capabilities and colorScheme2.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderFilterBar
import app.remote.spec.ColorSchemes

/**
 * Stateless, so ImageSpecHolder can hand one instance to every caller.
 */
class ImageSpecRenderer : SpecRenderer {
    /**
     * Renders the filter bar in the dark scheme.
     */
    @Composable
    override fun Render(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
    ) = title.renderFilterBar(backIcon, selected, ColorSchemes.colorScheme2)
}
