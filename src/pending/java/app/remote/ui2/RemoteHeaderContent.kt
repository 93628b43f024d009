/*
 * Acts as a two-argument composable lambda: it casts the first argument to the Composer and the
 * second to the change flags, then draws RemoteHeaderLayout with the holder's current value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2

import androidx.compose.runtime.Composer
import composables.ContentLambda

class RemoteHeaderContent(
    val content: ConnectionStateHolder,
    val body: ContentLambda
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()

        // If the flags report no change and the composer may skip, skipToGroupEnd keeps the header
        // composed before.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            RemoteHeaderLayout.invoke(content.value, body, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
