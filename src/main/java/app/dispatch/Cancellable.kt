/*
 * Single-method contract; each implementer decides what cancel() stops.
 */
package app.dispatch

interface Cancellable {
    fun cancel()
}
