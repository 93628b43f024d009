package app.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Constraints

/**
 * A number pad of four rows of three cells: [digits] fills the first three rows (1 to 9), then
 * the last row holds [bottomStart] (or an empty cell), [zero] and [bottomEnd]. The grid spans
 * [endPercent] percent of the width, or [startPercent] percent where the space is wider than
 * tall (the code passes 55 and 62 by default); [spacing] separates the square cells.
 */
@Composable
fun Kpad4x3(
    spacing: Dp,
    startPercent: Int,
    endPercent: Int,
    bottomStart: (@Composable () -> Unit)?,
    digits: @Composable () -> Unit,
    zero: @Composable () -> Unit,
    bottomEnd: @Composable () -> Unit,
) {
    Layout(
        content = {
            digits()
            if (bottomStart != null) bottomStart() else Layout({}) { _, _ -> layout(0, 0) {} }
            zero()
            bottomEnd()
        },
        modifier = Modifier.fillMaxWidth(),
    ) { measurables, constraints ->
        val gap = spacing.roundToPx()
        val percent = if (constraints.hasBoundedHeight && constraints.maxWidth > constraints.maxHeight) startPercent else endPercent
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth * percent / 100 else 3 * 200
        val cell = ((width - 2 * gap) / 3).coerceAtLeast(0)
        val placeables = measurables.map { it.measure(Constraints(maxWidth = cell, maxHeight = cell)) }
        val rows = (placeables.size + 2) / 3
        val height = rows * cell + (rows - 1).coerceAtLeast(0) * gap
        val totalWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else width
        val left = (totalWidth - width) / 2
        layout(totalWidth, height) {
            placeables.forEachIndexed { i, p ->
                val x = left + (i % 3) * (cell + gap) + (cell - p.width) / 2
                val y = (i / 3) * (cell + gap) + (cell - p.height) / 2
                p.place(x, y)
            }
        }
    }
}
