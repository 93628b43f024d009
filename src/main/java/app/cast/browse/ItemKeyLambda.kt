package app.cast.browse

import androidx.compose.foundation.lazy.grid.GridItemSpan

// span of the spacer row: all columns of the grid
class ItemKeyLambda(val columns: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // columns is the grid's own count, so the span follows 3 or 4 columns.
        return GridItemSpan(columns)
    }
}
