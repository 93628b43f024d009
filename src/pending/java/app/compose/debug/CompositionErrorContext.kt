/*
 * Coroutine context element wrapping a Composer: stack traces come from the composer, and errors
 * go to VideoCastController with a ContextCallback holding this element and the receiver.
 */
package app.compose.debug

import androidx.compose.runtime.Composer
import app.callbacks.ContextCallback
import app.compose.trace.StackTraceProvider
import app.remote.state.VideoCastController
import kotlin.coroutines.CoroutineContext

class CompositionErrorContext(
    val recomposer: Composer
) : ExceptionRecoverer, StackTraceProvider, CoroutineContext.Element {

    companion object {
        /**
         * A single shared key, so every instance is found under it in a context.
         */
        val key = ErrorContextKey()
    }

    class ErrorContextKey : CoroutineContext.Key<CompositionErrorContext> {

        override fun toString(): String {
            return "CompositionErrorContext"
        }
    }

    override fun currentStackTrace(key: Int?): List<ComposeStackTraceFrame> {
        return recomposer.OoooooO()
    }

    override fun recover(receiver: Any, cause: Throwable?): Boolean =
        VideoCastController.handleError(cause, ContextCallback(4, this, receiver))

    override val key: CoroutineContext.Key<*>
        get() = Companion.key
}
