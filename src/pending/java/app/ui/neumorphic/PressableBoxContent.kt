@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic

import androidx.compose.runtime.Composer
import app.compose.ExpandState

/**
 * Content of a neumorphic pressable box that draws the toggle box for the
 * current pressed state and then delegates to the wrapped content.
 */
class PressableBoxContent(
    val style: PressableStyle,
    val checked: Boolean,
    val content: ExpandState
) : (PressableBoxScope, Boolean, Composer, Int) -> Unit {

    override fun invoke(
        receiver: PressableBoxScope,
        pressed: Boolean,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Receiver bits (0x6) are checked only when the caller left them unset: 4 means changed, 2
        // unchanged.
        if ((changed and 0x6) == 0) {
            flags = (if (composer.changed(receiver)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(pressed)) 32 else 16)
        }

        // Outer composable gate
        if (composer.shouldExecute((flags and 0x93) != 0x92, flags and 1)) {

            // Toggle box is drawn first, then the content on top of it
            ToggleBoxCore(style, checked, pressed, composer, (flags shl 3) and 0x380)

            // Earlier, shifting by 3 moved pressed's bits from 0x70 to 0x380, its third-argument
            // position. Mask 0x7e passes the receiver and pressed bits unchanged.
            content.invoke(receiver, pressed, composer, flags and 0x7e)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
