/*
 * Wraps a stored composable lambda as BoxScope content that ignores the scope, calls it with zero
 * change flags, and skips work when Compose permits.
 */
package ads.banner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

class AnimatedBeatLambda(val content: androidx.compose.runtime.internal.ComposableLambda) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(pulseScope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        content.invoke(composer, 0)
    }
}
