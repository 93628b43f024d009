package app.dispatch5

import app.dispatch6.TextAnnotation
import app.font.FontFamily
import app.unit.LayoutDirection
import app.unit.TextStyleSpec

/**
 * Stores the inputs of one cached layout; fields stay null and cacheKey stays 0 until they are
 * set.
 */
class LayoutCacheEntry {
    var layoutDirection: LayoutDirection? = null
    var annotatedText: TextAnnotation? = null
    var style: TextStyleSpec? = null
    var fontResolver: FontFamily.FontResolver? = null
    var cacheKey: Long = 0L
    var tag: Any? = null
}
