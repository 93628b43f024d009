/*
 * Holds a selection range in one text as start and end offsets plus a previous offset, and builds
 * anchors whose selectable id is always 1.
 */
package app.remote.lambda

import app.cast.compose.PathStyle
import app.viewport.TextLayoutQueries

class SelectionInfo(
    val start: Int,
    val end: Int,
    val prevOffset: Int,
    val text: PathStyle,
) {
    /**
     * Direction is looked up in the text on every call rather than cached.
     */
    fun anchorAt(i: Int): Selection.AnchorInfo =
        Selection.AnchorInfo(
            direction = TextLayoutQueries.directionAt(text, i),
            offset = i,
            selectableId = 1L,
        )

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SelectionInfo(")
        sb.append("id=${1L}, ")
        sb.append("range=(")
        // Each range end prints as offset, a dash, then the direction at that offset.
        sb.append("$start-${TextLayoutQueries.directionAt(text, start)},")
        sb.append("$end-${TextLayoutQueries.directionAt(text, end)}), ")
        sb.append("prevOffset=$prevOffset")
        sb.append(')')
        return sb.toString()
    }
}
