/*
 * A single shared handler that ignores every Message passed to it.
 */
package app.events3

object NoOpHandler : (Message) -> Unit {

    override fun invoke(message: Message) {
        // No operation
    }
}
