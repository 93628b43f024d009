/*
 * Computes the endpoints of an angled linear gradient across a size and turns them into brushes.
 * shadowOffsets supplies the points for both brushes: createGradientBrush uses a fixed 176.7
 * degrees with caller colors, and createShadowBrush uses 0 degrees with colors picked by the
 * pressed state.
 */
package app.ui.neumorphic

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.remote.ui4.DpadStyle
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

// Start and end points of a gradient line through the center of the packed size at the given angle.
fun shadowOffsets(
    size: Size,
    angle: Float,
): Pair<Offset, Offset> {
    val radians = Math.toRadians(angle.toDouble())
    // The direction is (sin, -cos) with y growing downward, so angles turn clockwise from straight
    // up: 0 points up and 90 points right.
    val cosine = (-cos(radians)).toFloat()
    val sine = sin(radians).toFloat()
    // Half the diagonal, so the whole line is as long as the diagonal and reaches the box edges at
    // every angle.
    val magnitude =
        hypot(
            size.width.toDouble(),
            size.height.toDouble(),
        ).toFloat() / 2f
    // x goes into the high 32 bits and y into the low 32 bits, and the unpacking below gives back
    // the same floats.
    val center =
        (size.width / 2f).toRawBits().toLong().shl(32) or
            ((size.height / 2f).toRawBits().toLong() and 4294967295L)
    val centerX = Float.fromBits((center shr 32).toInt())
    val deltaX = sine * magnitude
    val centerY = Float.fromBits((center and 4294967295L).toInt())
    val deltaY = cosine * magnitude
    val packedStart = (centerX - deltaX).toRawBits().toLong().shl(32) or
        ((centerY - deltaY).toRawBits().toLong() and 4294967295L)
    val packedEnd = (centerX + deltaX).toRawBits().toLong().shl(32) or
        ((centerY + deltaY).toRawBits().toLong() and 4294967295L)
    return Pair(Offset(Float.fromBits((packedStart shr 32).toInt()), Float.fromBits(packedStart.toInt())),
        Offset(Float.fromBits((packedEnd shr 32).toInt()), Float.fromBits(packedEnd.toInt())))
}

fun createGradientBrush(
    size: Size,
    startColor: Long,
    endColor: Long,
): Brush {
    // At 176.7 degrees the direction is about (0.058, 0.998), so the gradient runs nearly top to
    // bottom with a slight rightward slant.
    val offsets = shadowOffsets(size, 176.7f)
    val start = offsets.first
    val end = offsets.second
    return Brush.linearGradient(
        *arrayOf(
            Pair(0.0273f, Color(startColor.toULong())),
            Pair(0.9554f, Color(endColor.toULong())),
        ),
        start = start,
        end = end,
    )
}

fun createShadowBrush(size: Size, pressed: Boolean): Brush {
    val offsets = shadowOffsets(size, 0f)
    val start = offsets.first
    val end = offsets.second
    val startColor = if (pressed) DpadStyle.borderColor else DpadStyle.ringActiveColor
    val endColor = if (pressed) DpadStyle.borderFocusColor else DpadStyle.ringPressedColor
    return Brush.linearGradient(
        *arrayOf(
            Pair(0f, startColor),
            Pair(0.8939f, endColor),
        ),
        start = start,
        end = end,
    )
}

/**
 * While pressed, the layer alpha drops to 0.55.
 */
fun Modifier.dimmedModifier(pressed: Boolean): Modifier =
    graphicsLayer(NeumorphicLayerBlock(pressed, 0))
