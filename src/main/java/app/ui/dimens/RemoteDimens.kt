package app.ui.dimens

import androidx.compose.ui.unit.dp

/**
 * Sizes of the up/down rockers (drawUpDownControl) and of the remote's content panel (ContentBox),
 * written from the composables that read them.
 */
object RemoteDimens {
    /** How far a held arrow shifts sideways. */
    val arrowShadowOffset = 0.dp

    /** The gap above and below the rocker's label. */
    val labelPadding = 6.dp

    /** The content panel's corner radius. */
    val cornerRadius = 16.dp

    /** The unpainted gap above and below the content panel. */
    val panelPadding = 8.dp
}
