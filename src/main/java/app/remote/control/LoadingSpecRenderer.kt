/*
 * Draws the header bar by calling renderHeaderBar on the modifier with the key handler,
 * capabilities and colorScheme5.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderHeaderBar
import app.remote.spec.ColorSchemes

/**
 * Stateless; ActionSpecHolder exposes one instance as its spec.
 */
class LoadingSpecRenderer : SpecRenderer {
    /**
     * Renders the header bar in the high-contrast scheme.
     */
    @Composable
    override fun Render(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
    ) = title.renderHeaderBar(backIcon, selected, ColorSchemes.colorScheme5)
}
