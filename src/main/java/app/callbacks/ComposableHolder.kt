@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableHolder {
    val composableLambda = composableLambdaInstance(759698998, false, { content: (Composer, Int) -> Unit, composer: Composer, changed: Int ->
        var changed = changed
        // When the caller passed no change info for content, bit 4 marks it changed and bit 2
        // marks it unchanged.
        if ((changed and 0x06) == 0) changed =
            changed or if (composer.changedInstance(content)) 4 else 2
        // Content runs only when the composer check passes; otherwise the group is skipped to its
        // end.
        if (composer.shouldExecute((changed and 0x13) != 0x12, changed and 0x01)) {
            content(composer, changed and 0x0e)
        } else {
            composer.skipToGroupEnd()
        }
    })
}
