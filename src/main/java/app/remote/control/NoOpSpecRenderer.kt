package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities
import app.remote.ui.CastHint
import app.remote.spec.ColorSchemes

class NoOpSpecRenderer : SpecRenderer {
    /**
     * Ignores all three arguments and always draws the cast-tab hint.
     */
    @Composable
    override fun Render(
        text: ActionModifier,
        onClick: RemoteKeyHandler,
        onLongClick: RemoteCapabilities,
    ) {
        CastHint()
    }
}
