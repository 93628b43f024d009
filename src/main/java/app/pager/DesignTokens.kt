package app.pager

import androidx.compose.ui.unit.dp

/**
 * Sizes of the paged universal remote (PagedUniversalRemoteLayout): the power button's place, the
 * pager's inset, the gaps around the page indicator and the pad section. Written from the layout
 * that reads them; the first commit has no copy of it.
 */
object DesignTokens {
    /** The rail width that the pad section gets when the caller passes none. */
    val DefaultHeight = 72.dp

    /** The gap under the expanded pad section (less [EdgeInset]). */
    val DefaultWidth = 32.dp

    val SmallGap = 8.dp

    val PowerStart = 24.dp

    val PowerTop = 8.dp

    val PowerSpacing = 16.dp

    val EdgeInset = 16.dp

    val PagerInset = 16.dp

    val IndicatorGap = 12.dp

    /** The gap above the pad section when the page indicator sits over it. */
    val MinRow = 16.dp

    /** The gap above the pad section with no page indicator (less [EdgeInset]). */
    val WideRow = 40.dp

    val Hairline = 1.dp

    /** The height of the pad-mode selector. */
    val ModeBarHeight = 44.dp
}
