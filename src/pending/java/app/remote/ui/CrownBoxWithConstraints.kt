/*
 * Returns BoxWithConstraints content that converts the box's maximum size to pixels and builds a
 * bubble shape from it, using an 8dp corner and the given top-edge values. A full-size Canvas then
 * draws that shape with CrownBitmapPainter. The painter is remembered against shape, tint and
 * bitmap, so a new one is made only when one of them changes.
 */
package app.remote.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.geometry.buildBubbleShape

/**
 * topEdgeY, topCornerRadius and handleWidth go to buildBubbleShape as given, with no density
 * conversion.
 */
fun CrownBoxWithConstraints(
    topEdgeY: Float,
    topCornerRadius: Float,
    handleWidth: Float,
    brush: ImageBitmap,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val density = LocalDensity.current
    val cr = with(density) { 8.dp.toPx() }
    val w = with(density) { maxWidth.toPx() }
    val h = with(density) { maxHeight.toPx() }
    val edge = buildBubbleShape(
        sizePx = Size(width = w, height = h),
        cornerRadiusPx = cr,
        topEdgeY = topEdgeY,
        topCornerRadius = topCornerRadius,
        handleWidth = handleWidth,
        2,
    )
    val useDarkTint = LocalUseDarkTint.current
    val painter = remember(edge, useDarkTint, brush) {
        CrownBitmapPainter(edge, useDarkTint, brush)
    }
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = painter,
    )
}
