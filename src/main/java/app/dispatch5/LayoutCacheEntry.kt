/*
 * Groups mutable, nullable holders for a layout direction, a Density-typed annotatedText, a text
 * style and a font resolver, plus a cache key and tag.
 */
package app.dispatch5

import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density as TextAnnotation
import androidx.compose.ui.unit.LayoutDirection

class LayoutCacheEntry {
    var layoutDirection: LayoutDirection? = null
    var annotatedText: TextAnnotation? = null
    var style: TextStyleSpec? = null
    var fontResolver: FontFamily.Resolver? = null
    var cacheKey: Long = 0L
    var tag: Any? = null
}
