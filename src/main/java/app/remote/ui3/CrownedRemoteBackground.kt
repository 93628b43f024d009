/*
 * Draws the remote's background: a bitmap painted inside a crowned, top-rounded rectangle measured
 * from the composable's constraints. The composable turns the maximum width and height into pixels
 * and builds the shape spec with an 8 dp crown lift and the given fractions. It then passes that
 * spec, the highlight flag read from the composition local, and the image to the shared drawing
 * routine.
 */
package app.remote.ui3

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.remote.crown.LocalCrownedBackgroundFlag
import app.remote.crown.crownedTopRoundedRectSpec
import app.remote.crown.drawCrownedBackground
import com.dalvevan.lg.remote.R

val ContentPadding = 11.dp

@Composable
fun CrownedRemoteBackground(
    modifier: Modifier,
    radiusFraction: Float = 0.12f,
    offsetFraction: Float = 0.056f,
    scale: Float = 1f,
) {
    val context = LocalContext.current
    // The bitmap is decoded once and kept across recompositions, and decoded again only when the
    // context changes.
    val image = remember(context) {
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.pic_remote_bg,
        )
        bitmap.asImageBitmap()
    }

    BoxWithConstraints(modifier) {
        val density = LocalDensity.current
        // Converted with the current density, so at density 2 the crown rises 16 px.
        val crownLift = with(density) { 8.dp.toPx() }
        val width = with(density) { maxWidth.toPx() }
        val height = with(density) { maxHeight.toPx() }
        val spec = crownedTopRoundedRectSpec(
            Size(width, height),
            crownLift,
            radiusFraction,
            offsetFraction,
            scale,
            2,
        )
        // Read here, in the composable scope, because composition locals can't be read inside the
        // Canvas draw lambda.
        val highlighted = LocalCrownedBackgroundFlag.current
        Canvas(Modifier.fillMaxSize()) {
            drawCrownedBackground(spec, highlighted, image)
        }
    }
}
