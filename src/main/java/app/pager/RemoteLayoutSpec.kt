package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes and spacings of the remote's key layouts (app.remote.controls), read through
 * [currentSpec]; a panel may provide its own through [LocalRemoteLayoutSpec].
 */
data class RemoteLayoutSpec(
    val iconButtonSize: Dp = 56.dp,
    val textButtonSize: Dp = 48.dp,
    val labeledButtonSize: Dp? = null,
    val keySize: Dp = 64.dp,
    val columnSpacing: Dp = 16.dp,
    val denseColumnSpacing: Dp = 9.dp,
    val rowSpacing: Dp = 16.dp,
    val panelSpacing: Dp = 24.dp,
    val gridSpacing: Dp = 12.dp,
    val keypadStartPercent: Int? = null,
    val keypadEndPercent: Int? = null,
)

val LocalRemoteLayoutSpec = staticCompositionLocalOf { RemoteLayoutSpec() }

/** The layout spec in force where it is read. */
@Composable
@ReadOnlyComposable
fun currentSpec(): RemoteLayoutSpec = LocalRemoteLayoutSpec.current
