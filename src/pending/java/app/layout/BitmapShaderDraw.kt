/*
 * Holds two callbacks: a draw routine and an installer for page-scroll actions. BitmapShaderDraw
 * fills a shape built from the style with a two-stop brush. It then clips to that same shape and
 * overlays a repeating bitmap texture at quarter alpha, and last strokes a 1dp outline. The
 * texture step sits between a canvas save and a finally call to MultiFormatHandler.seekAndSync, so
 * the outline is drawn only after that call. PageSemanticsActions registers previous and next page
 * actions on a RequestSink and picks up/down or left/right keys by orientation.
 */
package app.layout

import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ads.MultiFormatHandler
import app.chart.DpadStyle
import app.coroutines.ComposeEvent
import app.crypto.bridge.DrawStyleFactory
import app.remote.ui3.ContentPadding
import app.remote.ui3.CrownedTopRoundedRectSpec
import app.sort.RequestSink
import app.sort.SortEntry
import app.sort.SortKeys

private class BitmapShaderDraw(
    private val style: CrownedTopRoundedRectSpec,
    private val focused: Boolean,
    private val textureSource: ImageBitmap,
) :
    Function1<DrawScope, Unit> {
    override operator fun invoke(scope: DrawScope) {
        val path = DrawStyleFactory.create(style)
        // Focus picks only the top color stop; the bottom stop is the same either way.
        val top = if (focused) DpadStyle.focusRingColor else DpadStyle.activeRingColor
        val bottom = DpadStyle.pressedColor
        val gradient = Brush.OooO0o(
            Pair(0f, top),
            Pair(0.9476f, bottom),
        )
        scope.drawPath(path, brush = gradient)
        val viewport = scope.drawContext
        val saved = viewport.size
        val backup = viewport.canvas
        backup.save()
        try {
            // The clip limits the texture rectangle, which covers the whole draw area, to the
            // shape.
            viewport.transform.clipPath(path)
            val margin = with(scope) { ContentPadding.toPx() }
            if (!(margin <= 0f)) {
                val tex = textureSource.asAndroidBitmap()
                // An empty bitmap is skipped, which also keeps the scale below from dividing by
                // zero.
                if (tex.width > 0 && tex.height > 0) {
                    val shader = BitmapShader(tex, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    // One tile becomes as wide as the padding; e.g. 24px of padding over a
                    // 48px-wide bitmap gives a factor of 0.5.
                    val factor = margin / tex.width.toFloat()
                    val matrix = Matrix()
                    matrix.setScale(factor, factor)
                    shader.setLocalMatrix(matrix)
                    scope.drawRect(
                        brush = ShaderBrush(shader),
                        alpha = 0.25f,
                    )
                }
            }
        } finally {
            // This runs even if drawing the texture throws, and before the outline stroke.
            MultiFormatHandler.seekAndSync(viewport, saved)
        }
        scope.drawPath(
            path = path,
            color = DpadStyle.idleColor,
            style = Stroke(
                width = scope.run { 1.dp.toPx() },
            ),
        )
    }
}

private class PageSemanticsActions(
    private val vertical: Boolean,
    private val state: PagerState,
    private val scope: ComposeEvent,
) :
    Function1<RequestSink, Unit> {
    /**
     * Each orientation maps its backward key to an animated move to the previous page and its
     * forward key to the next page, both run in the given scope.
     */
    override operator fun invoke(receiver: RequestSink) {
        if (vertical) {
            receiver.set(SortKeys.PageUp, SortEntry(null) { state.animateToPreviousPage(scope) })
            receiver.set(SortKeys.PageDown, SortEntry(null) { state.animateToNextPage(scope) })
        } else {
            receiver.set(SortKeys.PageLeft, SortEntry(null) { state.animateToPreviousPage(scope) })
            receiver.set(SortKeys.PageRight, SortEntry(null) { state.animateToNextPage(scope) })
        }
    }
}
