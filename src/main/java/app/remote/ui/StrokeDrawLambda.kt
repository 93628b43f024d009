/*
 * Draws the node's content, then draws the bitmap currently in the shared holder on top of it,
 * shifted to the bounds' top-left corner.
 */
package app.remote.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class StrokeDrawLambda(
    private val bounds:Rect, private val imageHolder:Ref.ObjectRef<ImageBitmap>,
    private val srcSize:IntSize, private val colorFilter:ColorFilter?):(ContentDrawScope)->Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val offsetX=bounds.left
        val offsetY = bounds.top

        drawScope.drawContext.transform.translate(offsetX,offsetY)
        try {
            drawScope.drawImage(imageHolder.element, srcSize = srcSize,
                colorFilter = colorFilter)
        }finally {
            // Reversing the translation in finally keeps later drawing in this scope unshifted,
            // even when drawImage throws.
            drawScope.drawContext.transform.translate(-offsetX,-offsetY)
        }
    }

}
