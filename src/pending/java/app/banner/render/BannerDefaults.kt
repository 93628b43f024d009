/*
 * Two composition locals for a banner state; both yield null when nothing provides them.
 */
package app.banner.render

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object BannerDefaults {
    val DefaultSpec: ProvidableCompositionLocal<BannerState?> = staticCompositionLocalOf { null }

    val FallbackSpec: ProvidableCompositionLocal<BannerState?> = staticCompositionLocalOf { null }
}
