/*
 * Flow collector that captures a coroutine context and a value computed from it once, then hands
 * each emitted value, with both of them, to JsonSupport.runWithCoroutineFrame along with a
 * function that emits into the wrapped collector.
 */
package app.flow

import app.ads3.JsonSupport
import util.accumulate.ThreadContextSupport
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

private class UndispatchedFlowCollector<T>(
    collector: FlowCollector<T>,
    context: CoroutineContext
) : FlowCollector<T> {
    val context: CoroutineContext
    val countOrElement: Any
    private val emitRef: suspend (T) -> Unit

    init {
        this.context = context
        // Computed once at construction so every emit reuses it.
        this.countOrElement =  ThreadContextSupport.computeCountOrElement(context)
        this.emitRef = { value -> collector.emit(value) }
    }

    override suspend fun emit(value: T) {
        JsonSupport.runWithCoroutineFrame(context, value, countOrElement, emitRef)
    }
}
