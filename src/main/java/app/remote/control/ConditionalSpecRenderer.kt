/*
 * Renders toggle items, and one constructor flag drives both the scheme and the final argument.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderToggleItems
import app.remote.spec.ColorSchemes

/**
 * Because one flag drives both, a false instance always pairs colorScheme1 with false and a true
 * instance pairs the high-contrast scheme with true; the two cannot be mixed.
 */
class ConditionalSpecRenderer(private val enabled: Boolean) : SpecRenderer {
    /**
     * When enabled is true this uses the high-contrast scheme, otherwise colorScheme1.
     */
    @Composable
    override fun Render(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
    ) = modifier.renderToggleItems(actions, caps, if (enabled) ColorSchemes.colorSchemeHighContrast else ColorSchemes.colorScheme1, enabled)
}
