package app.remote.compose

import androidx.compose.ui.graphics.Color as Color2

/**
 * Enabled and disabled text and icon colors plus the background. The registry hands the same
 * instance to every entry.
 */
data class ContextMenuColors(
    val backgroundColor: Color2,
    val textColor: Color2,
    val iconColor: Color2,
    val disabledTextColor: Color2,
    val disabledIconColor: Color2,
)
