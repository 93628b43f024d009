package app.util

import android.content.res.Resources
import android.util.TypedValue

/** Written from its callers: a size in the given TypedValue unit (1 = dp) converted to pixels. */
object DimensionUtils {
    fun toPx(value: Int, unit: Int): Float =
        TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics)
}
