/*
 * Runs one grid item: it sets the scope's change flag, then either invokes content with the scope
 * and composer or skips the group. p2 is never used.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package lazygrid

import composables.ComposableBlock
import core.VoidResult
import functions.QuaternaryFunction

/** Item content of the grid: passes the item scope and the composer on to [content]. */
class ContentInvoker(@JvmField val content: ComposableBlock) : QuaternaryFunction {
    override fun call(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as ItemScope
        val composer = p3 as androidx.compose.runtime.Composer
        var changed = (p4 as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skips only when bit 1 is set and bits 0 and 7 are clear: changed = 2 runs, 0x82 skips.
        if (composer.shouldExecute((changed and 0x83) != 130, changed and 1)) {
            content.invoke(scope, composer, changed and 0xe)
        } else {
            composer.skipToGroupEnd()
        }
        return VoidResult.INSTANCE
    }
}
