package app.util

import units.DimensionConverter

/** Written from its callers: a size in the given TypedValue unit (1 = dp) converted to pixels. */
object DimensionUtils {
    fun toPx(value: Int, unit: Int): Float = DimensionConverter.convert(value, unit)
}
