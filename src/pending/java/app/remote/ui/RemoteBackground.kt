package app.remote.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import app.util.AdHelper
import com.dalvevan.lg.remote.R

/**
 * Composable that draws the remote background image clipped to the crowned
 * top shape.
 */
internal object RemoteBackground {

    val BackgroundInset = 11f

    @Composable
    fun DrawBackground(
        modifier: Modifier = Modifier,
        cornerSize: Float = 0.12f,
        topEdgeY: Float = 0.056f,
        lift: Float = 1f
    ) {
        val context = LocalContext.current
        // Decoded once per context and kept across recompositions; decoding in the draw block
        // would repeat on every frame.
        val image = remember(context) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.pic_remote_bg)
            bitmap.asImageBitmap()
        }

        BoxWithConstraints(
            modifier = modifier
        ) {
            // The path is rebuilt inside drawWithContent on each draw, so it always follows the
            // current size.
            Image(
                image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().drawWithContent {
                    // 1. Clip the background to the crowned top boundary.
                    val left = 0f
                    val right = size.width
                    val bounds = androidx.compose.ui.geometry.Rect(
                        left = left,
                        top = 0f,
                        right = size.width,
                        bottom = size.height
                    )

                    // topEdgeY is a fraction of height: at 1000 px tall, 0.056 gives an edge at 56
                    // px. The spec's init checks allow an anchor lift of at most that 56 px, so the
                    // lift is capped there.
                    val spec = CrownedTopRoundedRectSpec(
                        bounds = bounds,
                        topCornerRadius = cornerSize,
                        topEdgeY = topEdgeY * size.height,
                        topCenterAnchor = AnchorUtils.calculateAnchor(
                            centerX = (left + right) / 2,
                            topEdgeY = topEdgeY * size.height,
                            lift = (size.height * lift).coerceAtMost(topEdgeY * size.height)
                        )
                    )

                    val tappablePath = AdHelper.buildPillPath(spec)

                    // 2. Clip drawing to match the computed path
                    clipPath(tappablePath) {
                        drawContent()
                    }
                }
            )
        }
    }

}
