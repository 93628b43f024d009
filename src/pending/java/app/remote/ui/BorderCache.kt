/*
 * Holds the reusable drawing objects for a border: a bitmap, a canvas, a canvas draw scope and a
 * border path, each null until a caller sets it. Equality, hashing and the string form all go by
 * these four fields.
 */
package app.remote.ui

import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

class BorderCache {
    var imageBitmap: o0Oo0oo.OooO0oO_2? = null
    var canvas: o0Oo0oo.OooO0O0_2? = null
    var canvasDrawScope: CanvasDrawScope? = null
    var borderPath: o0Oo0oo.OooOO0O_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BorderCache
                && imageBitmap == other.imageBitmap
                && canvas == other.canvas
                && canvasDrawScope == other.canvasDrawScope
                && borderPath == other.borderPath
    }

    override fun hashCode(): Int {
        // Null fields count as 0 in the 31-based fold, which keeps the hash consistent with
        // equals.
        var result = imageBitmap?.hashCode() ?: 0
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + (canvasDrawScope?.hashCode() ?: 0)
        result = 31 * result + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }
}
