package app.ui.surface

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.remote.ui4.DpadStyle

/**
 * The raised face of a neumorphic control in [shape]: a soft drop shadow, then a top-to-bottom
 * gradient (the d-pad's colours in the dark style, light greys otherwise). Written from the
 * rocker (drawUpDownControl) that applies it.
 */
fun Modifier.neumorphicSurface(shape: Shape, dark: Boolean): Modifier =
    this
        .dropShadow(shape, Shadow(radius = 5.dp, color = DpadStyle.shadowColor, offset = DpOffset(0.dp, 2.dp)))
        .clip(shape)
        .background(
            Brush.verticalGradient(
                if (dark) listOf(DpadStyle.primaryColor, DpadStyle.tertiaryColor) else listOf(Color(0xFFF4F4F6), Color(0xFFDCDCE0)),
            ),
        )
