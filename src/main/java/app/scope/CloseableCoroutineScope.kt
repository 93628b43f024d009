package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A closeable scope that also exposes a [CoroutineScope] implementation.
 */
class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {

    override fun close() {
        // Cancels the context's Job and every child; a context without a Job is left untouched.
        coroutineContext.cancel()
    }

}
