/*
 * Draws TouchPadScreen with colorScheme3, forwarding the modifier, key handler and capabilities
 * without change.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.TouchPadScreen
import app.remote.spec.ColorSchemes

/**
 * The flag is private and fixed, so a different background choice needs a second instance.
 */
class FlaggedSpecRenderer(private val useGradientBackground: Boolean) : SpecRenderer {
    @Composable
    override fun Render(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
    ) {
        // useGradientBackground is fixed at construction and passed through unchanged.
        modifier.TouchPadScreen(actions, caps, ColorSchemes.colorScheme3, useGradientBackground)
    }
}
