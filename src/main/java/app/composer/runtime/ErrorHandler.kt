/*
 * One-method contract taking a handler and an exception and returning a Boolean.
 */
package app.composer.runtime

interface ErrorHandler {
    fun handleError(handler: Any, exception: Throwable): Boolean
}
