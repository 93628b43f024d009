package app.chart

import androidx.compose.ui.unit.dp

/**
 * The paddings and icon size of a neumorphic icon-and-label key (written from its caller,
 * app.ui.neumorphic NeumorphicPressableContent, which the first commit names and lacks).
 */
object RemoteTokens {
    val CompactTopPadding = 4.dp
    val CompactBottomPadding = 4.dp
    val ContentVerticalPadding = 8.dp
    val IconWidth = 24.dp
    val IconHeight = 24.dp
    val IconLabelSpacing = 4.dp
}
