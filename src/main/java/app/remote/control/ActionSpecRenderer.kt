package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui3.renderTabRow
import app.remote.spec.ColorSchemes

class ActionSpecRenderer : SpecRenderer {
    /**
     * The parameter names differ, but the positions match the other renderers: title is the
     * modifier, backIcon the handler, selected the capabilities.
     */
    @Composable
    override fun Render(
        title: ActionModifier,
        backIcon: RemoteKeyHandler,
        selected: RemoteCapabilities,
    ) = title.renderTabRow(backIcon, selected, ColorSchemes.colorScheme6)
}
