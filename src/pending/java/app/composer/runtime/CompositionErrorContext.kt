/*
 * Coroutine context element wrapping a Composer, found through its companion Key, that supplies
 * invalidation frames and passes errors to a diagnostic check.
 */
package app.composer.runtime

import androidx.compose.runtime.Composer
import app.dispatch5.DispatchAction
import app.merge.InvalidationProvider
import app.ui.support.MeasurementSource
import kotlin.coroutines.CoroutineContext

class CompositionErrorContext(
    @JvmField val composition: Composer
) : ErrorHandler, InvalidationProvider, CoroutineContext.Element {

    /**
     * The frames come straight from the composer whatever indent is passed.
     */
    override fun getInvalidations(indent: Int?): List<ComposeStackTraceFrame> {
        return composition.OoooooO()
    }

    /**
     * Returns the diagnostic decision for the exception, given a DispatchAction built from id 3,
     * this context and the handler.
     */
    override fun handleError(handler: Any, exception: Throwable): Boolean {
        return MeasurementSource.shouldReportDiagnostic(
            exception,
            DispatchAction(3, this, handler)
        )
    }

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<CompositionErrorContext> {
        override fun toString(): String = "CompositionErrorContext"
    }
}
