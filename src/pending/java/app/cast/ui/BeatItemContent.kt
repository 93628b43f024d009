/*
 * Runs a stored composable body as a three-argument lambda. Kind 0 hands content to ClickableItem,
 * and any other kind invokes it directly. Each path runs only when composer.shouldExecute accepts
 * the changed bits, and otherwise skips to the group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.ui

import androidx.compose.runtime.Composer

/**
 * When kind is 0, content must be a () -> Unit. Otherwise it must be an androidx.compose.runtime.internal.ComposableLambda. A
 * mismatch throws ClassCastException.
 */
class BeatItemContent(@JvmField val content: Function<*>, @JvmField val kind: Int) : (Any, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The first argument is false only when bit 4 is set and bit 0 is clear: changed =
                // 16 gives false, while 17 or 0 gives true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ClickableItem(content as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    (content as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
