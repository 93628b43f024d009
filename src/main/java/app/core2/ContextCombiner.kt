package app.core2

import androidx.compose.foundation.ScrollState
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two-argument function selected by [kind]: kind 0 returns the scroll position of a [ScrollState];
 * any other kind adds an element to an accumulated coroutine context, replacing an element with the
 * same key and keeping the continuation interceptor last.
 */
class ContextCombiner(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kind 0 ignores p1.
            0 -> (p2 as ScrollState).value
            else -> {
                // Removing the element's key first makes the new element replace an existing one.
                val result = (p1 as CoroutineContext).minusKey((p2 as Element).key)
                val plus = if (result === EmptyCoroutineContext) {
                    p2 as CoroutineContext
                } else {
                    // Moves the interceptor to the end so it stays the last element of the
                    // combined context.
                    val interceptor = result[ContinuationInterceptor]
                    if (interceptor == null) {
                        result + p2
                    } else {
                        val without = result.minusKey(ContinuationInterceptor)
                        if (without === EmptyCoroutineContext) {
                            interceptor + p2
                        } else {
                            interceptor + (without + p2)
                        }
                    }
                }
                plus
            }
        }
    }
}
