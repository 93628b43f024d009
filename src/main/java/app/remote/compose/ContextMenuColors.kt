/*
 * Holds the background, text and icon colors for menu entries, plus disabled text and icon colors.
 */
package app.remote.compose

import androidx.compose.ui.graphics.Color

data class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color,
)
