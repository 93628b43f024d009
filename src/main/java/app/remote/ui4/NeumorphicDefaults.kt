package app.remote.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Sizes and inner-shadow colours of the round neumorphic power button (NeumorphicPowerButton),
 * written from the button that reads them: the sunken face's shade at its top and its highlight at
 * its bottom.
 */
object NeumorphicDefaults {
    val ButtonSize = 56.dp

    val InnerShadowTopRadius = 3.dp

    val InnerShadowTopColor = Color(0x66000000)

    val InnerShadowBottomRadius = 3.dp

    val InnerShadowBottomColor = Color(0x4DFFFFFF)
}
