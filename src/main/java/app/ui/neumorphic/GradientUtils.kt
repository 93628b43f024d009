package app.ui.neumorphic

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.remote.ui4.DpadStyle
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Vertical surface gradient; the colours switch to the pressed palette when [pressed] is set.
 */
fun pressableSurfaceBrush(size: Size, pressed: Boolean): Brush {
    val (start, end) = gradientEndpoints(size, 0f)
    return Brush.linearGradient(
        0f to (if (pressed) DpadStyle.borderColor else DpadStyle.ringActiveColor),
        0.8939f to (if (pressed) DpadStyle.borderFocusColor else DpadStyle.ringPressedColor),
        start = start,
        end = end,
    )
}

/**
 * Start and end of a gradient line through the centre of [size]. The line points straight up at
 * 0 degrees, turns clockwise with [angleDegrees] and is as long as the diagonal.
 */
fun gradientEndpoints(size: Size, angleDegrees: Float): Pair<Offset, Offset> {
    val radians = Math.toRadians(angleDegrees.toDouble())
    val dx = sin(radians).toFloat()
    val dy = (-cos(radians)).toFloat()
    // The radius is half the diagonal, so the line reaches past every corner at any angle. For a
    // 100×100 size at 0 degrees, the radius is about 70.7, the start is (50, 120.7) and the end is
    // (50, −20.7).
    val radius = hypot(size.width, size.height) / 2f
    val center = Offset(size.width / 2f, size.height / 2f)
    return Offset(center.x - dx * radius, center.y - dy * radius) to
        Offset(center.x + dx * radius, center.y + dy * radius)
}

fun borderBrush(
    size: Size,
    startColor: Color,
    endColor: Color,
): Brush {
    // At 176.7 degrees the line runs downward, tilted slightly right, so startColor sits near the
    // top.
    val (start, end) = gradientEndpoints(size, 176.7f)
    return Brush.linearGradient(
        0.0273f to startColor,
        0.9554f to endColor,
        start = start,
        end = end,
    )
}

/**
 * Variant 0 makes the block fade the layer to 0.55 alpha while pressed.
 */
fun Modifier.pressedAlpha(pressed: Boolean): Modifier =
    graphicsLayer(PressableGraphicsLambda(pressed, 0))
