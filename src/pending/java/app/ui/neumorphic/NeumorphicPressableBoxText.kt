/*
 * Renders a press overlay for the given shape and a text label aligned to the centre of the box,
 * with padding and font size chosen by the pressed field. The invoke method records whether
 * boxScope and isPressed changed, then either composes the label or skips the group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic



import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import layout.BoxScope
import material.TextComposables
import shape.Shape
import text.TextAlignment
import theme.Tokens
import unit.TextUnits

class NeumorphicPressableBoxText(
    val shape: Shape,
    val pressed: Boolean,
    val text: String,
) : (BoxScope, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        boxScope: BoxScope,
        isPressed: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        var flags: Int
        // Bits 6 track boxScope (4 changed, 2 same) and bits 0x30 track isPressed. With changed=0,
        // a new boxScope and a new isPressed give flags=36.
        if ((changed and 6) == 0) {
            flags = (if (composer.changed(boxScope)) 4 else 2) or changed
        } else {
            flags = changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(isPressed)) 32 else 16)
        }
        // The body is skipped only when the 0x93 mask equals 146, so any change reported for
        // boxScope or isPressed makes it run.
        if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
            // Only isPressed's bits survive the shift and mask: flags=36 shifts to 288, which
            // masks to 256.
            NeumorphicComponents.pressOverlay(shape, true, isPressed, composer, (flags shl 3) and 0x380)
            val alignedModifier = boxScope.align(Modifier, androidx.compose.ui.Alignment.Center).fillMaxWidth(1.0f)
            val z = pressed
            // The press modifier wraps the aligned modifier after horizontal padding of 8 dp when
            // pressed or 12 dp otherwise.
            val paddedModifier = PressEffects.pressModifier(
                alignedModifier.padding(horizontal = androidx.compose.ui.unit.Dp(if (z) 8f else 12f)),
                isPressed,
            )
            val color = Tokens.TEXT_COLOR
            // The pressed field shrinks the text to 13 sp; otherwise the theme's size is used.
            val fontSize = if (z) TextUnits.sp(13) else Tokens.TEXT_FONT_SIZE
            val textAlign = TextAlignment(3)
            val style = NeumorphicComponents.labelStyle
            TextComposables.text(
                text, paddedModifier, color, fontSize, null, null, 0L, null, textAlign, 0L, 1, false, 1, 0, null,
                style, composer, 384, 12610944, 101352,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
