@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import dramerex.o00O0Oo_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.ui.Modifier
import app.align.AlignmentPresets
import app.compose.adapters.ContentLambda4
import kotlin.Unit
import app.remote.state.NeumorphicBoxScope
import app.remote.ui4.DpadStyle
import app.shape.BoxScope
import app.text.TextAlignment
import app.ui.text.Texts

/** Content of a pressable key: the neumorphic background and a centred single-line text. */
class NeumorphicPressableText(
    val source: BoxScope,
    val pressed: Boolean,
    val text: String
) : ContentLambda4 {

    override fun renderContent(scopeArg: Any, pressedArg: Any, composerArg: Any, flagsArg: Any): Any {
        val neumorphicBoxScope2 = scopeArg as NeumorphicBoxScope
        val isPressed = pressedArg as Boolean
        val composer = composerArg as androidx.compose.runtime.Composer
        var intValue = flagsArg as Int
        // Record whether the scope and pressed arguments changed
        if ((intValue and 6) == 0) {
            intValue = (if (composer.changed(neumorphicBoxScope2)) 4 else 2) or intValue
        }
        if ((intValue and 48) == 0) {
            intValue = intValue or (if (composer.changed(isPressed)) 32 else 16)
        }
        // 147 covers bits 1, 2, 16 and 128. Only when both arguments are marked unchanged and bit
        // 1 is clear does the result equal 146, and the body then doesn't run.
        if (composer.shouldExecute((intValue and 147) != 146, intValue and 1)) {
            // Shifting by 3 maps pressed bits 16/32 to 128/256. Nothing is set for the constant
            // true argument.
            drawSource(this.source, true, isPressed, composer, (intValue shl 3) and 896)
            val filledModifier = (neumorphicBoxScope2.align(Modifier, AlignmentPresets.Companion.center)).fillMaxWidth(1.0f)
            // The constructor's pressed flag picks the compact look: padding 8 instead of 12 and a
            // font size built from 13. Dimming instead follows the isPressed argument.
            val horizontalPadding = if (this.pressed) 8.0f else 12.0f
            val paddedModifier = dimmedModifier(filledModifier.padding(horizontal = androidx.compose.ui.unit.Dp(horizontalPadding)), isPressed)
            val textColor = DpadStyle.textColor
            val fontSize = if (this.pressed) o00O0Oo_2.OooOOO(13) else DpadStyle.keyFontSize
            val textAlign = TextAlignment(3)
            val componentTextDefaults = textDefaults
            Texts.text(this.text, paddedModifier, textColor, fontSize, null, null, 0L, null, textAlign, 0L, 1, false, 1, 0, null, componentTextDefaults, composer, 384, 12610944, 101352)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
