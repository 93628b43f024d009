package app.remote.crown

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.remote.ui3.CrownedTopEdgeGeometry
import app.remote.ui3.CrownedTopRoundedRectSpec
import app.remote.ui3.TopCenterAnchor
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

/*
 * The crowned outline of the remote's background: a rectangle whose top edge has rounded corners
 * and rises to a crown at its centre. The two builders are the bodies of the minifier-merged
 * app.util.AdHelper's buildBubbleShape, buildPillPath and drawBubblePath cases (un-merged here,
 * on Compose's Size, Rect, Offset and Path in place of packed longs and the Path wrapper).
 */

/** Whether the crowned background draws its outline highlight; nothing provides it, so false. */
val LocalCrownedBackgroundFlag = staticCompositionLocalOf { false }

/**
 * The spec of the crowned outline in [size]: corner radius [cornerRatio] of the width (times 1.1),
 * crown lift [liftRatio] of the width, the crown's handles reaching [reachRatio] of half the
 * remaining width; the top edge sits [top] plus the lift down. Set bits of [defaultsMask]
 * (0x8, 0x10, 0x20) replace the matching ratio with its default.
 */
internal fun crownedTopRoundedRectSpec(
    size: Size,
    top: Float,
    cornerRatio: Float = 0.12f,
    liftRatio: Float = 0.056f,
    reachRatio: Float = 1.0f,
    defaultsMask: Int = 0,
): CrownedTopRoundedRectSpec {
    var cornerFraction = cornerRatio
    if ((defaultsMask and 0x8) != 0) cornerFraction = 0.12f
    var liftFraction = liftRatio
    if ((defaultsMask and 0x10) != 0) liftFraction = 0.056f
    var reachFraction = reachRatio
    if ((defaultsMask and 0x20) != 0) reachFraction = 1.0f
    val right = size.width - 0.0f
    val bottom = size.height - 0.0f
    val rect = Rect(0.0f, 0.0f, right, bottom)
    var w = right - 0.0f
    // A negative width is clamped to zero, so the radius, lift and reach all collapse to zero.
    if (w < 0.0f) w = 0.0f
    val r = cornerFraction * w * 1.1f
    val lift = liftFraction * w
    val pillWidth = w - r
    val hw = if (pillWidth < 0.0f) 0.0f else pillWidth
    val edgeY = 0.0f + top + lift
    val anchor = TopCenterAnchor(lift, hw / 2.0f * reachFraction)
    return CrownedTopRoundedRectSpec(rect, r, edgeY, anchor)
}

private fun rotatePoint(distance: Float, degrees: Float, point: Offset): Offset {
    val radians = Math.toRadians(degrees.toDouble())
    return Offset(cos(radians).toFloat() * distance + point.x, sin(radians).toFloat() * distance + point.y)
}

/** The crown between the two corner arcs: two cubics meeting level at the apex. */
private fun crownCurves(path: Path, geometry: CrownedTopEdgeGeometry) {
    val anchor = geometry.centerAnchor
    val rl = anchor.x - geometry.handleLeft.x
    // A cubic approximates a circular arc with handle length r * 4/3 * tan(sweep/4), here for a
    // 60 degree sweep.
    val len = geometry.topCornerRadius * 1.3333334f * tan(Math.toRadians(60.0 / 4.0)).toFloat()
    val lh = rotatePoint(len, 270.0f + 60.0f, geometry.leftArcExit)
    val rh = rotatePoint(-len, 270.0f + 120.0f, geometry.rightArcEntry)
    path.cubicTo(lh.x, lh.y, anchor.x - rl, anchor.y, anchor.x, anchor.y)
    path.cubicTo(anchor.x + rl, anchor.y, rh.x, rh.y, geometry.rightArcEntry.x, geometry.rightArcEntry.y)
}

/** The closed outline of [spec]: up the left side, the left corner arc, the crown, the right arc, down. */
internal fun crownedTopRoundedRectPath(spec: CrownedTopRoundedRectSpec): Path {
    val bounds = spec.bounds
    val right = bounds.right
    val left = bounds.left
    val pillHalf = (right - left) / 2.0f
    // The radius is clamped to [0, half width] so the two corner arcs can never overlap.
    val r = spec.topCornerRadius.coerceIn(0.0f, pillHalf)
    val topCenterX = pillHalf + left
    val anchor = spec.topCenterAnchor
    val topEdgeY = spec.topEdgeY
    val tcy = topEdgeY - anchor.lift
    val topY = topEdgeY + r
    val lc1 = rotatePoint(r, 180.0f + 60.0f, Offset(left + r, topY))
    val rc2 = rotatePoint(r, 360.0f - 60.0f, Offset(right - r, topY))
    var baseReach = (rc2.x - lc1.x) / 2.0f * 0.46f
    val handleReach = anchor.handleReach
    if (!(handleReach > baseReach)) baseReach = handleReach
    val geo = CrownedTopEdgeGeometry(
        topEdgeY, r, lc1, rc2, Offset(topCenterX, topEdgeY), Offset(topCenterX, tcy),
        Offset(topCenterX - baseReach, tcy), Offset(topCenterX + baseReach, tcy),
    )
    val path = Path()
    val bottom = bounds.bottom
    path.moveTo(left, bottom)
    if (r <= 0.0f) {
        path.lineTo(left, topEdgeY)
        crownCurves(path, geo)
        path.lineTo(right, bottom)
        path.close()
        return path
    }
    path.lineTo(left, topY)
    val pivotDiameter = r * 2
    path.arcTo(Rect(left, topEdgeY, left + pivotDiameter, topEdgeY + pivotDiameter), 180.0f, 60.0f, false)
    crownCurves(path, geo)
    path.arcTo(Rect(right - pivotDiameter, topEdgeY, right, topEdgeY + pivotDiameter), 360.0f - 60.0f, 60.0f, false)
    path.lineTo(right, bottom)
    path.close()
    return path
}

/**
 * Fills the crowned outline of [spec] with [image] scaled over it; [highlighted] adds a light
 * rim along the outline.
 */
internal fun DrawScope.drawCrownedBackground(spec: CrownedTopRoundedRectSpec, highlighted: Boolean, image: ImageBitmap) {
    val path = crownedTopRoundedRectPath(spec)
    clipPath(path) {
        drawImage(
            image,
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(image.width, image.height),
            dstOffset = IntOffset.Zero,
            dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
        )
    }
    if (highlighted) {
        drawPath(path, Color.White.copy(alpha = 0.3f), style = Stroke(width = 1.0f))
    }
}
