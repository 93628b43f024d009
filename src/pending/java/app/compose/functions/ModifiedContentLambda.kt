/*
 * Wraps an ExpandState and a layout value as a Function2 that a composer calls with change flags.
 * It either runs the content with that value or skips the group, and it returns Unit either way.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.functions

import androidx.compose.runtime.Composer
import app.compose.ExpandState
import kotlin.jvm.functions.Function2

class ModifiedContentLambda(
    val content: ExpandState,
    val modifier: androidx.compose.foundation.layout.OooO0OO_2,
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // When OooOOo returns false, only OooOooo runs. Otherwise the content always receives
        // flags 0.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            val flags = 0
            content.invoke(
                modifier,
                composer,
                flags
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
