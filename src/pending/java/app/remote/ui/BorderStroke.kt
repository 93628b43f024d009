/*
 * Value holder for a border's width and brush, where equality compares the width as dp together
 * with the brush, and the hash is built from the same two fields.
 */
package app.remote.ui

import androidx.compose.ui.unit.dp

class BorderStroke(val width: Float, val brush: o0Oo0oo.Oooo0OO_2) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false

        if (width.dp != other.width.dp) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=${width.dp}, brush=$brush)"
    }
}
