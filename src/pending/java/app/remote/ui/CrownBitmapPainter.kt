/*
 * Paints a pill-shaped crown in three passes whose order sets the stacking: a vertical gradient
 * fill, then a bitmap texture tiled at 25% alpha and clipped to the shape, then a 1dp outline on
 * top. Because the class is a function of DrawScope, an instance can serve directly as a Canvas
 * draw lambda. The path is rebuilt on every draw.
 */
package app.remote.ui

import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import app.geometry.buildPillPath
import app.remote.theme.DpadIconColor
import app.remote.theme.DpadPrimary
import app.remote.theme.DpadSecondary
import app.remote.theme.DpadTertiary

class CrownBitmapPainter(
    val shape: CrownShapeSpec,
    val useDarkTint: Boolean,
    val brush: ImageBitmap,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val path = buildPillPath(shape)
        // Dark tint changes only the top colour. Gradient stops are fractions of the drawing
        // area's height, and past 0.9476 the bottom colour holds.
        val top = if (useDarkTint) DpadSecondary else DpadPrimary
        val bot = DpadTertiary

        scope.drawPath(
            path = path,
            brush = Brush.verticalGradient(
                0.0000f to top,
                0.9476f to bot,
            ),
        )

        // Tiles the texture bitmap over the shape, scaled so one tile spans the texture size.
        scope.clipPath(path) {
            val radius = RemoteBackground.CornerSize.toPx()
            // A zero or negative corner size skips the texture pass. An empty bitmap is also
            // skipped, so the scale below never divides by zero.
            if (radius > 0f) {
                val source = brush.asAndroidBitmap()
                val w = source.width
                val h = source.height
                if (w > 0 && h > 0) {
                    val shader = BitmapShader(
                        source,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT,
                    )
                    // For example, a 64px-wide bitmap with a 16px radius gives scale 0.25, so each
                    // repeated tile is drawn 16px wide.
                    val scale = radius / w
                    val matrix = Matrix().apply { setScale(scale, scale) }
                    shader.setLocalMatrix(matrix)
                    drawRect(
                        brush = ShaderBrush(shader),
                        alpha = 0.25f,
                    )
                }
            }
        }
        scope.drawPath(
            path = path,
            color = DpadIconColor,
            style = Stroke(width = with(scope) { 1.dp.toPx() }),
        )
    }
}
