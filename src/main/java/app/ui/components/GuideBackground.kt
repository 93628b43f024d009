/*
 * Renders a rounded panel that stacks caller content in a padded column over a vertical gradient
 * fill, edged by a 1dp gradient outline. The shape and both brushes are kept as object fields, so
 * the clip, the border and the fill all share the same 10dp corners.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object GuideBackground {

    val shapeRounded = RoundedCornerShape(10.dp)
    val primaryGradient =
        Brush.verticalGradient(listOf(Color(0x26807A7A), Color(0x0DFFFFFF)))
    val secondaryGradient =
        Brush.verticalGradient(listOf(Color(0x33DACFD1), Color(0x1A979797)))

    @Composable
    fun Background(
        modifier: Modifier,
        verticalPadding: Dp = 12.dp,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The caller's modifier comes first in the chain, so any size or outer padding it sets
        // applies outside the clip. Clipping runs before border and background, so both draw
        // inside the rounded outline.
        Box(
            modifier = modifier
                .clip(shapeRounded)
                .border(
                    width = 1.dp,
                    brush = secondaryGradient,
                    shape = shapeRounded
                )
                .background(
                    brush = primaryGradient,
                    shape = shapeRounded
                ),
        ) {
            // The horizontal inset is fixed at 16dp, while the vertical inset comes from the
            // caller and defaults to 12dp.
            Column(
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = verticalPadding
                )
            ) {
                content()
            }
        }
    }
}
