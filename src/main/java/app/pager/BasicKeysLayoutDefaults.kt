package app.pager

import androidx.compose.ui.unit.dp
import app.remote.ui2.BasicKeysLayoutSpec

/**
 * The key sizes and spacings that the brand bodies and the pager page are laid out with
 * (BasicKeysLayout): written from their callers, which name these specs; the first commit has no
 * copy of them. The names give the sizes: compact keys for the pager page, wide and roomy for the
 * larger bodies, zero spacing where the keys touch.
 */
object BasicKeysLayoutDefaults {
    @JvmField
    val regularSpec = BasicKeysLayoutSpec()

    @JvmField
    val compactSpec = BasicKeysLayoutSpec(
        centerButtonHeight = 48.dp,
        bottomButtonHeight = 44.dp,
        centerVerticalSpacing = 12.dp,
        rockerToCenterSpacing = 24.dp,
        rowSpacing = 12.dp,
    )

    @JvmField
    val compactPaddedSpec = compactSpec.copy(rowSpacing = 16.dp, normalRowSpacing = 16.dp)

    @JvmField
    val wideSpec = BasicKeysLayoutSpec(centerButtonHeight = 60.dp, bottomButtonHeight = 54.dp, rockerToCenterSpacing = 40.dp)

    @JvmField
    val roomySpec = BasicKeysLayoutSpec(centerVerticalSpacing = 20.dp, rowSpacing = 20.dp, normalRowSpacing = 20.dp)

    @JvmField
    val zeroSpec = BasicKeysLayoutSpec(
        centerVerticalSpacing = 0.dp,
        rockerToCenterSpacing = 0.dp,
        rowSpacing = 0.dp,
        denseRowSpacing = 0.dp,
        normalRowSpacing = 0.dp,
    )
}
