package app.layout

import androidx.compose.ui.unit.Dp
import app.remote.ui2.BasicKeysLayoutSpec

/**
 * The height of a keypad laid out with [spec]: its centre area (two centre rows), a row gap and
 * the bottom row, the sum the first commit's CommonUtils.computeMaxIntrinsicWidth makes of the
 * same spec. Written from its caller, the pager page (RemoteLayoutContent3), which sizes its
 * keypad box with it.
 */
fun keypadHeight(spec: BasicKeysLayoutSpec): Dp =
    spec.centerAreaHeight + spec.rowSpacing + spec.bottomButtonHeight
