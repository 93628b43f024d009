/*
 * Single-method callback that accepts one ObservableValue.Change through submit.
 */
package app.compose.adapters

fun interface EventSink {
    fun submit(delta: ObservableValue.Change)
}
