/*
 * Draws a custom key's icon: the painter resource [shapeIndex] is shown as an image centred in the
 * key's box scope, sized offsetX by offsetY dp and dimmed while pressed. renderContent folds
 * change bits for its scope and pressed arguments into the flags, then either emits the image or
 * skips the group, so it must run inside an active composition with the composer it is handed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic


import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import app.align.AlignmentPresets
import app.compose.adapters.ContentLambda4
import app.core2.Images
import kotlin.Unit
import app.remote.state.NeumorphicBoxScope
import app.res.Painters
import app.scale.ScaleModes

/** Content of a custom key: the drawable [shapeIndex] centred in the key. */
class NeumorphicCustomKey(
    val shapeIndex: Int,
    val offsetX: Float,
    val offsetY: Float
) : ContentLambda4 {

    override fun renderContent(scopeArg: Any, pressedArg: Any, composerArg: Any, flagsArg: Any): Any {
        val neumorphicBoxScope2 = scopeArg as NeumorphicBoxScope
        val isPressed = pressedArg as Boolean
        val composer = composerArg as androidx.compose.runtime.Composer
        var intValue = flagsArg as Int
        // Record whether the scope and pressed arguments changed
        if ((intValue and 6) == 0) {
            // The scope slot (mask 6) is filled only if the caller left it empty: 4 when the
            // composer sees a changed scope, 2 when not.
            intValue = (if (composer.changed(neumorphicBoxScope2)) 4 else 2) or intValue
        }
        if ((intValue and 48) == 0) {
            intValue = intValue or (if (composer.changed(isPressed)) 32 else 16)
        }
        // With both arguments unchanged (2 | 16), bit 128 set and bit 0 clear, the masked value is
        // 146 and the image is skipped; a changed argument or bit 0 makes it differ, so the image
        // is emitted.
        if (composer.shouldExecute((intValue and 147) != 146, intValue and 1)) {
            Images.image(Painters.painterResource(this.shapeIndex, composer, 0), null, dimmedModifier((neumorphicBoxScope2.align(Modifier, AlignmentPresets.Companion.center)).size(androidx.compose.ui.unit.Dp(this.offsetX), androidx.compose.ui.unit.Dp(this.offsetY)), isPressed), null, ScaleModes.Companion.defaultScale, 0.0f, composer, 24624, 104)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
