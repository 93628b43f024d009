package app.cast2

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.grid.GridItemSpan

// x == 0: a grid span of `value` lines; otherwise a View with `value` as its background resource
internal class GridItemFactory(private val value: Int, private val x: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any = when (x) {
        0 -> {
            GridItemSpan(value)
        }
        else -> {
            // Any non-zero x requires arg to be a Context; anything else throws
            // ClassCastException.
            val context = arg as Context

            View(context).apply {
                setBackgroundResource(value)
            }
        }
    }
}
