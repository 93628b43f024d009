/*
 * Contract that supplies node state, plus a modifier value and a cache key, each derived from
 * layout coordinates.
 */
package app.banner.render

import androidx.compose.ui.layout.LayoutCoordinates
import app.functions2.ColorPoint
import app.service.TextContextMenuData

interface BannerSource {
    fun getNodeState(): TextContextMenuData

    fun getModifierState(coordinates: LayoutCoordinates): ColorPoint

    fun getCacheKey(coordinates: LayoutCoordinates): Long
}
