/*
 * Lambda that takes a Composer and a changed bitmask as untyped arguments and picks its work by
 * kind. Kind 0 invokes first as an ActionCallback with second cast to IndicationNode, passing 0 as
 * its own changed value. Every other kind casts first to ProgressHost when the composer asks for
 * execution. Both paths skip to the group end when allowed and return Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.adapters

import androidx.compose.runtime.Composer
import app.callbacks.ActionCallback
import app.functions2.ProgressHost

class TwoArgDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // A low-bit value of 2 means the arguments are unchanged, so the composer may
                // skip; bit 0 forces execution.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (first as ActionCallback).invoke(second as IndicationNode, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    first as ProgressHost
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
