/*
 * Wraps a composable lambda as BoxScope content that runs it only when the composer says this
 * group must execute, and otherwise skips the whole group unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.banner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

class AnimatedBeatLambda(val content: (Composer, Int) -> Unit) :
    (BoxScope, Composer, Int) -> Unit {
    override fun invoke(animatedScope: BoxScope, composer: Composer, changed: Int) {

        // 检查当前是否需要更新
        if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
            // The wrapped content is called with changed flags of 0, not the caller's.
            content.invoke(composer, 0)
        } else {
            // 跳过当前动态更新组
            composer.skipToGroupEnd()
        }
    }
}
