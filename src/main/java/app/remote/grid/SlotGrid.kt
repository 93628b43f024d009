package app.remote.grid

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.layout.VerticalAlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * A page of key slots: its children (the slot boxes a key row emits) laid out [columns] to a row
 * in cells of equal width, rows as high as their tallest slot, centred in the page's height.
 * Written from its caller, the pager page (RemoteLayoutContent3), whose key rows emit their slots
 * in a ColumnScope; the first commit has no copy of it.
 */
@Composable
fun SlotGrid(columns: Int, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Layout(content = { SlotScope.content() }, modifier = modifier) { measurables, constraints ->
        val gap = 8.dp.roundToPx()
        val perRow = columns.coerceAtLeast(1)
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val cellWidth = ((width - gap * (perRow - 1)) / perRow).coerceAtLeast(0)
        val placeables = measurables.map { it.measure(Constraints(minWidth = cellWidth, maxWidth = cellWidth)) }
        val rows = placeables.chunked(perRow)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        val contentHeight = rowHeights.sum() + gap * (rows.size - 1).coerceAtLeast(0)
        val height = contentHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            var y = (height - contentHeight) / 2
            rows.forEachIndexed { r, row ->
                row.forEachIndexed { c, placeable -> placeable.place(c * (cellWidth + gap), y) }
                y += rowHeights[r] + gap
            }
        }
    }
}

/** The slots' scope: the grid sizes each slot itself, so weights and alignments add nothing. */
private object SlotScope : ColumnScope {
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier = this
    override fun Modifier.align(alignment: Alignment.Horizontal): Modifier = this
    override fun Modifier.alignBy(alignmentLine: VerticalAlignmentLine): Modifier = this
    override fun Modifier.alignBy(alignmentLineBlock: (Measured) -> Int): Modifier = this
}
