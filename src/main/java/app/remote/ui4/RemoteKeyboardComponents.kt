package app.remote.ui4

import androidx.compose.ui.graphics.Color

/**
 * The remote keyboard's painting values that the first commit names (BackdropDrawer) and holds
 * nowhere; its draw helpers stand in app/chart's RemoteKeypadKt (drawGradientBackground,
 * drawGradientBorder, drawRadialGlow).
 */
object RemoteKeyboardComponents {

    /** The ring of a highlighted key: a warm glow turning to the accent and back. */
    val buttonGlowStops: Array<Pair<Float, Color>> = arrayOf(
        0f to Color(0xFFE87537),
        0.5f to Color(0xFFA93B82),
        1f to Color(0xFFE87537),
    )
}
