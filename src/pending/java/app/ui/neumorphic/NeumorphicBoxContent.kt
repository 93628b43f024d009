/*
 * Fits a pressed-aware box body to Compose's four-argument lambda form: invoke unpacks scope,
 * pressed flag, composer and change bits, notes which inputs changed, then draws the shaped
 * background and runs content, or skips the group when the bits allow.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic

import androidx.compose.runtime.Composer
import callback.ActionCallback
import kotlin.Unit
import kotlin.jvm.functions.Function4
import app.remote.state.NeumorphicBoxScope
import neumorphic.NeumorphicStyle

class NeumorphicBoxContent(
    val box: NeumorphicStyle,
    val isPressed: Boolean,
    val content: ActionCallback
) : Function4 {

    override fun invoke(
        content2: Any,
        pressed: Any,
        composer: Any,
        changed: Any
    ): Any {
        var scope = content2 as NeumorphicBoxScope
        val _state = pressed as Boolean
        var state = composer as Composer
        var changed = changed as Int
        // When the caller left scope's bits unset, comparing with the stored value sets 4 for
        // changed or 2 for unchanged; pressed gets 32 or 16 the same way.
        if ((changed and 6) == 0) {
            changed = changed or if (state.changed(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (state.changed(_state)) 32 else 16
        }
        if (state.shouldExecute((147 and changed) != 146, 1 and changed)) {
            // Shifting left by 3 and masking 896 moves pressed's bits, for example 32 to 256, into
            // the third-parameter slot, where _state is passed.
            ButtonsKt.ShapedBackground(
                box,
                isPressed,
                _state,
                state,
                changed shl 3 and 896
            )
            content.invoke(scope, _state, state, 126 and changed)
        } else {
            state.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
