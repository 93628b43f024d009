package app.remote.ui

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * width is taken as dp, not pixels.
 */
fun Modifier.border(width: Float, brush: Brush, shape: Shape) =
    this.then(BorderModifierNodeElement(width.dp, brush, shape))

// Packed size: width in the high 32 bits, height in the low 32 bits; both shrink by amount, clamped at zero
internal fun shrinkSize(size: Long, amount: Float): Long {
    // Example: 10×4 shrunk by 6 gives 4×0, since height clamps instead of reaching -2.
    val width = maxOf(0f, Float.fromBits((size shr 32).toInt()) - amount)
    val height = maxOf(0f, Float.fromBits((size and 0xffffffffL).toInt()) - amount)
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
