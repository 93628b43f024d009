package ads.banner

import Oooo00o.OooOOO0_2
import androidx.compose.runtime.Composer

class AnimatedBeatLambda(val content: androidx.compose.runtime.internal.ComposableLambda) : (OooOOO0_2, Composer, Int) -> Unit {
    override fun invoke(pulseScope: OooOOO0_2, composer: Composer, changed: Int) {
        // Skip only when the changed bits under mask 17 equal 16 and the composer allows skipping.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Passing 0 forwards no change information to content.
        content.invoke(composer, 0)
    }
}
