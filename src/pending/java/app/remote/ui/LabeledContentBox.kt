/*
 * Wraps composable content in a full-width box with a rounded, theme-dependent outline and
 * vertical padding around it.
 */
package app.remote.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.ui4.DpadStyle
import app.remote.surface.themedOutline

/** Full-width box drawn with the themed outline shape around [content]. */
@Composable
internal fun LabeledContent(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    val isDark: Boolean = LocalDarkTheme.current
    // The corner radius reuses the medium text size value from DpadStyle.
    val shape = RoundedCornerShape(DpadStyle.textSizeMedium)
    // The outer box pads only vertically, by the gradient width, with zero horizontal padding.
    Box(
        modifier = modifier
            .padding(0.dp, DpadStyle.gradientWidth)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .themedOutline(shape, isDark)
        )
        { content() }
    }
}
