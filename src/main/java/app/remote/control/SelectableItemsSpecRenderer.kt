/*
 * Renders selectable items with colorScheme8 and passes the constructor flag as the last argument.
 */
package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderSelectableItems
import app.remote.spec.ColorSchemes

/**
 * The flag is fixed per instance, and the scheme stays colorScheme8 whatever its value.
 */
class SelectableItemsSpecRenderer(private val enabled: Boolean) : SpecRenderer {
    @Composable
    override fun Render(
        modifier: ActionModifier,
        actions: RemoteKeyHandler,
        caps: RemoteCapabilities,
    ) {
        modifier.renderSelectableItems(actions, caps, ColorSchemes.colorScheme8, enabled)
    }
}
