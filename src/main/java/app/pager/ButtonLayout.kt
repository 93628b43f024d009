package app.pager

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of the universal remote's pager page (RemoteLayoutContent3.RemoteLayoutScreen): the
 * size of its rocker and HOME/EXIT keys, the gap between the volume, navigation and channel
 * columns, the gap above the pager and the pager's height. Written from its callers (the page and
 * its Java key lambdas, which read [size]); the first commit has no copy of it.
 */
class ButtonLayout(
    @JvmField val size: Float = 56f,
    val controlSpacing: Dp = 12.dp,
    val sectionSpacing: Dp = 12.dp,
    val pagerHeight: Dp = 64.dp,
) {
    /** [size], under the name the page reads it by. */
    val buttonSize: Float get() = size
}

/** The pager page's sizes where it is drawn; a host may provide its own. */
val LocalPagerOnChange = staticCompositionLocalOf { ButtonLayout() }
