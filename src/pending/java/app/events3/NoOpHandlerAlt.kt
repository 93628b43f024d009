/*
 * A second singleton handler that also does nothing with any Message.
 */
package app.events3

object NoOpHandlerAlt : (Message) -> Unit {

    override fun invoke(message: Message) {
        // No operation
    }
}
