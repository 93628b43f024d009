@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object LambdaCache {

    // Shared composable lambda that just runs the content passed to it
    @JvmField
    val cachedLambda: ComposableLambda = composableLambdaInstance(
        759698998, false,
        CachedLambdaInvoker
    )

    object CachedLambdaInvoker : (Any?, Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            @Suppress("UNCHECKED_CAST")
            val block = p1 as (Composer, Int) -> Unit
            val composer = p2 as Composer
            var dirty = (p3 as Number).toInt()
            // If the caller left bits 0b0110 clear, they are filled here: 4 when
            // composer.changedInstance(block) is true, otherwise 2.
            if (dirty and 0b0110 == 0) {
                dirty = dirty or if (composer.changedInstance(block)) 4 else 2
            }
            // When this check fails, skipToGroupEnd is called instead and the block does not run.
            if (composer.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
                // Only the flag bits under mask 0b1110 are forwarded to the block.
                block(composer, dirty and 0b1110)
            } else {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    }
}
