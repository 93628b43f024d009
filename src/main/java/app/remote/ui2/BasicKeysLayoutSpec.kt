/*
 * Holds the heights and gaps of the basic-key layout, each with a default.
 */
package app.remote.ui2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BasicKeysLayoutSpec(
    @get:JvmName("getCenterButtonHeight") val centerButtonHeight: Dp = 54.dp,
    val bottomButtonHeight: Dp = 49.dp,
    val uniformButtonHeight: Dp? = null,
    val centerVerticalSpacing: Dp = 16.dp,
    @get:JvmName("getRockerToCenterSpacing") val rockerToCenterSpacing: Dp = 34.dp,
    val rowSpacing: Dp = 16.dp,
    val denseRowSpacing: Dp = 9.dp,
    val normalRowSpacing: Dp = 16.dp,
    val googleTvCenterUpperWidthRatio: Int? = null,
    val googleTvRockerWidthRatio: Int? = null
) {
    /**
     * Two centre buttons stacked with one gap between them; with the defaults this is 54 * 2 + 16
     * = 124.dp.
     */
    val centerAreaHeight: Dp
        get() = (centerButtonHeight * 2) + centerVerticalSpacing
}
