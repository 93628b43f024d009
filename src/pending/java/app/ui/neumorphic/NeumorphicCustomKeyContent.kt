@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic


import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import image.Images
import layout.BoxScope
import res.Painters
import scale.ContentScales

/**
 * Content lambda that centres an icon in the box, shifts it by offsetX and offsetY, and applies
 * the press effect.
 */
class NeumorphicCustomKeyContent(
    val iconResId: Int,
    val offsetX: Float,
    val offsetY: Float,
) : (BoxScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        isPressed: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        var flags: Int
        // boxScope is read here, so its slot (bits 1–2) is filled: 4 means changed, 2 means same.
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(boxScope)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(isPressed)) 32 else 16)
        }
        // Skips only when bit 0 is clear and both boxScope and isPressed report the same value
        // (masked flags equal 146).
        if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
            Images.image(
                Painters.painterResource(iconResId, composer, 0),
                null,
                PressEffects.pressModifier(
                    boxScope.align(Modifier, androidx.compose.ui.Alignment.Center).size(androidx.compose.ui.unit.Dp(offsetX), androidx.compose.ui.unit.Dp(offsetY)),
                    isPressed,
                ),
                null,
                ContentScales.Companion.fit,
                0.0f,
                composer,
                24624,
                104,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
