/*
 * Draws the title bar by calling renderTitleBar on the modifier with the key handler, capabilities
 * and colorScheme7.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderTitleBar
import app.remote.spec.ColorSchemes

/**
 * Stateless; PlainSpecHolder keeps the one instance that callers share.
 */
class PlainSpecRenderer : SpecRenderer {
    /**
     * Draws the title bar with the muted scheme.
     */
    @Composable
    override fun Render(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
    ) = modifier.renderTitleBar(actions, caps, ColorSchemes.colorScheme7)
}
