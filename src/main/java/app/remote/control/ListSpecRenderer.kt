/*
 * Draws the footer bar by calling renderFooterBar on the modifier with the key handler,
 * capabilities and colorScheme4.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderFooterBar
import app.remote.spec.ColorSchemes

/**
 * Stateless, so ListSpecHolder keeps a single instance for all callers.
 */
class ListSpecRenderer : SpecRenderer {
    /**
     * Renders the footer bar in the deep scheme.
     */
    @Composable
    override fun Render(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
    ) = title.renderFooterBar(backIcon, selected, ColorSchemes.colorScheme4)
}
