package units

import android.content.res.Resources
import android.util.TypedValue

/** Converts a size in the given TypedValue unit (1 = dp) to pixels on this screen. */
object DimensionConverter {
    @JvmStatic
    fun convert(value: Number, unit: Int): Float =
        TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics)
}
