package app.remote.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class StrokeDrawLambda(
    private val point:Rect, private val windowStartHolder:Ref.ObjectRef<ImageBitmap>,
    private val windowEndHolder:IntSize, private val colorFilter:ColorFilter?):(ContentDrawScope)->Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        // Content goes first so the image draws over it.
        drawScope.drawContent()
        val offsetX=point.left
        val offsetY = point.top

        // The translate moves the image to the rect's top-left; finally undoes it even if
        // drawImage throws, so later draws stay unshifted.
        drawScope.drawContext.transform.translate(offsetX,offsetY)
        try {
            drawScope.drawImage(windowStartHolder.element, srcSize = windowEndHolder,
                colorFilter = colorFilter)
        }finally {
            drawScope.drawContext.transform.translate(-offsetX,-offsetY)
        }
    }

}
