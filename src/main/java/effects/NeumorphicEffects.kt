package effects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * The checked toggle's two layers (written from their caller, app.ui.neumorphic ButtonsKt's
 * ShapedToggleBox, which the first commit names and lacks): a light edge and a face gradient, each
 * in the dark or the light style.
 */

/** A 1 dp edge of [shape], lit from the top. */
fun Modifier.neumorphicBorder(shape: Shape, isDark: Boolean): Modifier = border(
    1.dp,
    Brush.verticalGradient(
        if (isDark) listOf(Color(0x33FFFFFF), Color(0x0DFFFFFF))
        else listOf(Color(0xFFFFFFFF), Color(0x1A000000))
    ),
    shape,
)

/** The face of [shape]: a top-to-bottom gradient. */
fun Modifier.neumorphicGradient(shape: Shape, isDark: Boolean): Modifier = background(
    Brush.verticalGradient(
        if (isDark) listOf(Color(0xFF372C32), Color(0xFF292226))
        else listOf(Color(0xFFF4F6F8), Color(0xFFE2E6EA))
    ),
    shape,
)
