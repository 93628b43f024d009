package app.ui.metrics

import app.remote.ui4.NeumorphicDefaults

/**
 * The power button's size and pressed-face shadows under the name NeumorphicButton reads: the
 * same values as [NeumorphicDefaults] (the pressed face's shade on top, its highlight below).
 */
object NeumorphicMetrics {
    val ButtonSize = NeumorphicDefaults.ButtonSize

    val PressedShadowRadius = NeumorphicDefaults.InnerShadowTopRadius

    val PressedShadowColor = NeumorphicDefaults.InnerShadowTopColor

    val PressedHighlightRadius = NeumorphicDefaults.InnerShadowBottomRadius

    val PressedHighlightColor = NeumorphicDefaults.InnerShadowBottomColor
}
