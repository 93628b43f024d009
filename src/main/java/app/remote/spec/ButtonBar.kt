package app.remote.spec

import androidx.compose.ui.graphics.Color

/**
 * The colours of a remote's button panel, one set per brand style (see [ColorSchemes]); the remote's
 * composables take it along with the controller and the capabilities.
 */
data class ButtonBar(
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val surfaceHigh: Color,
    val surfaceVeryHigh: Color,
    val onSurfaceVariant: Color,
    val border: Color,
    val shadow: Color,
    val isGradient: Boolean,
)
